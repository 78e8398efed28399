/*
 * Throttled click handler that passes its order to the OrderToPayAdapter listener's onItemClick.
 * It does not check for null, so a listener must be set before the first click.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.GoodOrderVo;

class OrderActionClickListener extends ThrottledClickListener {
    final OrderToPayAdapter adapter;
    final GoodOrderVo order;

    OrderActionClickListener(OrderToPayAdapter adapter, GoodOrderVo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClicked(View view) {
        adapter.listener.onItemClick(order);
    }
}
