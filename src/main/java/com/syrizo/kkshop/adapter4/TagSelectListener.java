/*
 * Forwards the position that the TagGroup passes to a(int) on to the owning
 * StrategyDetailAdapter's positionListener as onPosition, when that listener is set.
 */
package com.syrizo.kkshop.adapter4;

import me.gujun.android.taggroup.TagGroup;

class TagSelectListener implements TagGroup.c_2 {
    final StrategyDetailAdapter.TagHolder owner;

    TagSelectListener(StrategyDetailAdapter.TagHolder owner) {
        this.owner = owner;
    }

    @Override
    public void a(String s) {

    }

    @Override
    public void a(int position) {
        if (owner.adapter.positionListener != null) {
            owner.adapter.positionListener.onPosition(position);
        }
    }
}
