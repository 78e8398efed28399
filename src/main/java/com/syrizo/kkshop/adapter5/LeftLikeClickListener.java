/*
 * Throttled handler for a left cell's like area. It reports the item's flat list index and id to
 * the adapter's action listener, if one is set.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.StrategySummary;

class LeftLikeClickListener extends ThrottledClickListener {
    final StrategySecondAdapter adapter;
    final int position;
    final StrategySummary summary;

    LeftLikeClickListener(StrategySecondAdapter adapter, int position, StrategySummary summary) {
        this.adapter = adapter;
        this.position = position;
        this.summary = summary;
    }

    @Override
    public void onClicked(View v) {
        if (adapter.actionListener != null) {
            // The left item of row r sits at flat index 2r, so row 3 reports 6.
            adapter.actionListener.onLikeClick(position * 2, summary.getId() + "");
        }
    }
}
