/*
 * Forwards a tap on a received-goods row's confirm button to OrderGetGoodsAdapter's listener as
 * onConfirmGoodsClick, passing the order and row position captured when getView bound the row.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.GoodOrderVo;

class GetGoodsConfirmClickListener extends ThrottledClickListener{
    final OrderGetGoodsAdapter adapter;
    final GoodOrderVo order;
    final int position;
    GetGoodsConfirmClickListener(OrderGetGoodsAdapter adapter, GoodOrderVo order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }
    @Override
    public void onClicked(View v) {
        adapter.listener.onConfirmGoodsClick(order,position);
    }

}
