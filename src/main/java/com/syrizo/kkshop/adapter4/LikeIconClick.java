package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.StrategySummary;

/**
 * Like icon tap on a strategy row: hands the row position and article id to the action listener,
 * which sends the like; its reply updates the row at that position. Does nothing while no listener
 * is set.
 */
class LikeIconClick extends ThrottledClickListener {
    final StrategyAdapter adapter;
    final int position;
    final StrategySummary item;

    LikeIconClick(StrategyAdapter adapter, int position, StrategySummary item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClicked(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onActionAt(position, item.getId() + "");
        }
    }
}
