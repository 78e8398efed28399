/*
 * Forwards a tap on a received-goods row's logistics button to OrderGetGoodsAdapter's listener as
 * onCheckLogisticClick, passing the order bound to that row; setListener must have run first.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.GoodOrderVo;

class GetGoodsLogisticClickListener  extends ThrottledClickListener{
    final OrderGetGoodsAdapter adapter;
    final GoodOrderVo order;
    GetGoodsLogisticClickListener(OrderGetGoodsAdapter adapter, GoodOrderVo order) {
        this.adapter = adapter;
        this.order = order;
    }
    @Override
    public void onClicked(View v) {
        adapter.listener.onCheckLogisticClick(order);
    }
}
