/*
 * Reports a tapped StrategyListAdapter row to the adapter's listener as onReply, passing the
 * strategy id as text and the position. The id is looked up in the adapter's current list when the
 * tap happens.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class StrategyItemClickListener extends ThrottledClickListener {
    final StrategyListAdapter adapter;
    final int position;

    StrategyItemClickListener(StrategyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View view) {
        if (adapter.listener != null) {
            adapter.listener.onReply("" + adapter.strategies.get(position).getId(), position);
        }
    }
}
