/*
 * When a view in a StrategyDetailAdapter.GoodsRowHolder is tapped, passes the captured good's id
 * as a string to the adapter's urlListener; nothing happens if the listener is null.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

class GoodIdClickListener2 extends ThrottledClickListener {
    final StrategyDetailAdapter.GoodsRowHolder owner;
    final GoodVo good;

    GoodIdClickListener2(StrategyDetailAdapter.GoodsRowHolder owner, GoodVo good) {
        this.owner = owner;
        this.good = good;
    }

    @Override
    public void onClicked(View view) {
        if (owner.adapter.urlListener != null) {
            // The good is fixed when the listener is built, so a later rebind needs a new listener
            // for a different good.
            owner.adapter.urlListener.onUrl("" + good.getId());
        }
    }
}
