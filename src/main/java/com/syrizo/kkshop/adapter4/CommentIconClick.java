package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.StrategySummary;

/**
 * Comment icon tap on a strategy row: hands the article id to the action listener, which opens
 * the comments. Does nothing while no listener is set.
 */
class CommentIconClick extends ThrottledClickListener {
    final StrategyAdapter adapter;
    final StrategySummary item;

    CommentIconClick(StrategyAdapter adapter, StrategySummary item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClicked(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onAction(item.getId() + "");
        }
    }
}
