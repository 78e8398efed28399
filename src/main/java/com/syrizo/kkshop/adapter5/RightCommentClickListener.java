/*
 * Throttled handler for the comment area of a row's right cell. If the adapter's action listener
 * is set at click time, it receives the right summary's id as a string, the same call the left
 * cell makes.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.StrategySummary;

class RightCommentClickListener extends ThrottledClickListener {
    final StrategySecondAdapter adapter;
    final StrategySummary summary;

    RightCommentClickListener(StrategySecondAdapter adapter, StrategySummary summary) {
        this.adapter = adapter;
        this.summary = summary;
    }

    @Override
    public void onClicked(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onCommentClick(summary.getId() + "");
        }
    }
}
