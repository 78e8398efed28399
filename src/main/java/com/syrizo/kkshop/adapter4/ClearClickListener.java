/*
 * Passes a throttled click on a StrategyDetailAdapter.LikeHolder view to the adapter's
 * actionListener as onMore, and does nothing when no listener is set.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class ClearClickListener extends ThrottledClickListener {
    final StrategyDetailAdapter.LikeHolder owner;

    ClearClickListener(StrategyDetailAdapter.LikeHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClicked(View view) {
        if (owner.adapter.actionListener != null) {
            owner.adapter.actionListener.onMore();
        }
    }
}
