/*
 * Throttled handler for a right cell's like area. It reports the item's flat list index and id to
 * the adapter's action listener, if one is set.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.StrategySummary;

class RightLikeClickListener extends ThrottledClickListener {
    final StrategySecondAdapter adapter;
    final int position;
    final StrategySummary summary;

    RightLikeClickListener(StrategySecondAdapter adapter, int position, StrategySummary rightSummary) {
        this.adapter = adapter;
        this.position = position;
        this.summary = rightSummary;
    }

    @Override
    public void onClicked(View v) {
        if (adapter.actionListener != null) {
            // The right item of row r sits at flat index 2r + 1, so row 3 reports 7.
            adapter.actionListener.onLikeClick(position * 2 + 1, summary.getId() + "");
        }
    }
}
