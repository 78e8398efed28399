package com.syrizo.kkshop.adapter4;

import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.util.AppUtils2;

import me.gujun.android.taggroup.TagGroup;

/**
 * Tag tap on a strategy row: opens the tapped tag's page (association or country) through
 * AppUtils2.openTag. The tag group shows the names of item's tags in order, so the index picks the
 * TagVo.
 */
class StrategyTagClick implements TagGroup.c_2 {
    final StrategyAdapter adapter;
    final StrategyAdapter.ViewHolder holder;
    final StrategySummary item;

    StrategyTagClick(StrategyAdapter adapter, StrategyAdapter.ViewHolder holder, StrategySummary item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    /**
     * The text callback is empty; the same tap also reports its index below.
     */
    @Override
    public void a(String tag) {

    }

    @Override
    public void a(int position) {
        if (item.getTags() != null && position < item.getTags().size()) {
            AppUtils2.openTag(adapter.context, item.getTags().get(position));
        }
    }
}
