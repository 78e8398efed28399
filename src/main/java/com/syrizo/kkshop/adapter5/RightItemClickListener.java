/*
 * Throttled handler for taps on the whole right cell of a row. If the adapter has an item listener
 * at click time, it receives the right summary's id as a string.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.StrategySummary;

class RightItemClickListener extends ThrottledClickListener {
    final StrategySecondAdapter adapter;
    final StrategySummary summary;

    RightItemClickListener(StrategySecondAdapter adapter, StrategySummary summary) {
        this.adapter = adapter;
        this.summary = summary;
    }

    @Override
    public void onClicked(View v) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemClick(summary.getId() + "");
        }
    }
}
