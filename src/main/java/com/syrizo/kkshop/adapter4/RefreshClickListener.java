/*
 * Passes a throttled click on a StrategyDetailAdapter.LikeHolder view to the adapter's
 * actionListener as onRefresh, and does nothing while that listener is null.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class RefreshClickListener extends ThrottledClickListener {
    final StrategyDetailAdapter.LikeHolder owner;

    RefreshClickListener(StrategyDetailAdapter.LikeHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClicked(View view) {
        if (owner.adapter.actionListener != null) {
            owner.adapter.actionListener.onRefresh();
        }
    }
}
