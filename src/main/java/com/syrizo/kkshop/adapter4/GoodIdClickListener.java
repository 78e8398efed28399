/*
 * When a StrategyDetailAdapter.GoodHolder view is tapped, passes the good's id as a string to the
 * adapter's urlListener; nothing happens when no listener is set.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

class GoodIdClickListener extends ThrottledClickListener {
    final StrategyDetailAdapter.GoodHolder owner;
    final GoodVo good;

    GoodIdClickListener(StrategyDetailAdapter.GoodHolder owner, GoodVo good) {
        this.owner = owner;
        this.good = good;
    }

    @Override
    public void onClicked(View view) {
        if (owner.adapter.urlListener != null) {
            // Concatenating with an empty string turns the id into text, so id 42 is passed as
            // "42".
            owner.adapter.urlListener.onUrl("" + good.getId());
        }
    }
}
