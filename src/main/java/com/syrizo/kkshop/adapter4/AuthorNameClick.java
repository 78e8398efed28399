package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.StrategySummary;

/**
 * Name tap on a strategy row: hands the author's id to the adapter's image listener, the same
 * target as the avatar. Does nothing while no listener is set.
 */
class AuthorNameClick extends ThrottledClickListener {
    final StrategyAdapter adapter;
    final StrategySummary item;

    AuthorNameClick(StrategyAdapter adapter, StrategySummary item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClicked(View v) {
        if (adapter.imageListener != null) {
            adapter.imageListener.onImageClick(item.getAuthor().getId());
        }
    }
}
