/*
 * Forwards a tap on an order row's logistics button to the adapter's OrderActionListener as
 * onCheckLogisticClick, passing the order captured when the row was bound and reading the listener
 * at tap time.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.GoodOrderVo;

class GoodOrderLogisticClickListener extends ThrottledClickListener {
    final GoodOrderAdapter adapter;
    final GoodOrderVo order;
    GoodOrderLogisticClickListener(GoodOrderAdapter adapter, GoodOrderVo order) {
        this.adapter = adapter;
        this.order = order;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        adapter.listener.onCheckLogisticClick(order);
    }
}
