package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.StrategySummary;

/**
 * Like count tap on a strategy row: the same as the like icon. Does nothing while no listener is
 * set.
 */
class LikeCountClick extends ThrottledClickListener {
    final StrategyAdapter adapter;
    final int position;
    final StrategySummary item;

    LikeCountClick(StrategyAdapter adapter, int position, StrategySummary item) {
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
