/*
 * Forwards a tap on an order row's confirm-receipt button to the adapter's OrderActionListener,
 * together with the order and the row position captured when the row was bound.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.GoodOrderVo;

class GoodOrderConfirmClickListener extends ThrottledClickListener {
    final GoodOrderAdapter adapter;
    final GoodOrderVo order;
    final int position;


    GoodOrderConfirmClickListener(GoodOrderAdapter adapter, GoodOrderVo order, int position) {
        this.adapter = adapter;
        this.order = order;
        // The position is the one at bind time, so if the list changes before the tap it can name
        // a different row.
        this.position = position;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        adapter.listener.onConfirmGoodsClick(order, position);
    }
}
