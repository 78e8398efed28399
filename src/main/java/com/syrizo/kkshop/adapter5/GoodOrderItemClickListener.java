/*
 * Forwards a tap anywhere on an order row to the adapter's OrderActionListener as onItemClick,
 * passing the order captured at bind time. The listener is read from the adapter only when the tap
 * arrives.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.GoodOrderVo;

class GoodOrderItemClickListener extends ThrottledClickListener {
    final GoodOrderAdapter adapter;
    final GoodOrderVo order;
    GoodOrderItemClickListener(GoodOrderAdapter adapter, GoodOrderVo order) {
        this.adapter = adapter;
        this.order = order;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        adapter.listener.onItemClick(order);
    }
}
