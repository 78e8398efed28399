/*
 * Reports a tapped StrategyListAdapter row to the adapter's listener as onProfileClick, with the
 * strategy id as a string. The position is fixed at bind time but the list is read at tap time, so
 * the id comes from the list as it is then.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class StrategyClickListener extends ThrottledClickListener {
    final StrategyListAdapter adapter;
    final int position;

    StrategyClickListener(StrategyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View view) {
        if (adapter.listener != null) {
            adapter.listener.onProfileClick("" + adapter.strategies.get(position).getId());
        }
    }
}
