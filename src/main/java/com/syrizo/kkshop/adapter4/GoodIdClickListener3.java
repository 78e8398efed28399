/*
 * A second GoodsRowHolder click handler, identical in behaviour: on a throttled tap, sends the
 * captured good's id as text to the adapter's urlListener.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

class GoodIdClickListener3 extends ThrottledClickListener {
    final StrategyDetailAdapter.GoodsRowHolder owner;
    final GoodVo good;

    GoodIdClickListener3(StrategyDetailAdapter.GoodsRowHolder owner, GoodVo good) {
        this.owner = owner;
        this.good = good;
    }

    @Override
    public void onClicked(View view) {
        if (owner.adapter.urlListener != null) {
            // For example, a good whose id is 7 reaches onUrl as "7"; a null listener skips the
            // call.
            owner.adapter.urlListener.onUrl("" + good.getId());
        }
    }
}
