package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.StrategySummary;

/**
 * Comment count tap on a strategy row: the same as the comment icon. Does nothing while no
 * listener is set.
 */
class CommentCountClick extends ThrottledClickListener {
    final StrategyAdapter adapter;
    final StrategySummary item;

    CommentCountClick(StrategyAdapter adapter, StrategySummary item) {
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
