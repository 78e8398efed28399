/*
 * Forwards a tap on a whole awaiting-evaluation row to OrderToEvaluateAdapter's listener as
 * onItemClick, passing the order bound at getView time, which may be null.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.GoodOrderVo;

class ToEvaluateItemClickListener extends ThrottledClickListener {
    final OrderToEvaluateAdapter adapter;
    final GoodOrderVo order;
    ToEvaluateItemClickListener(OrderToEvaluateAdapter adapter, GoodOrderVo order) {
        this.adapter = adapter;
        this.order = order;
    }
    @Override
    public void onClicked(View v) {
        adapter.listener.onItemClick(order);
    }
}
