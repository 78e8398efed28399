/*
 * Throttled click handler for an order row. When the OrderToPayAdapter is in group-buy mode, it
 * opens ShareActivity with the order's group-buy share info as the "share" extra. Otherwise it
 * reports the order through the listener's onPayClick.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.GoodOrderVo;

class OrderShareClickListener extends ThrottledClickListener {
    final OrderToPayAdapter adapter;
    final GoodOrderVo order;

    OrderShareClickListener(OrderToPayAdapter adapter, GoodOrderVo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClicked(View view) {
        if(adapter.groupBuy){
            Intent supportStick = new Intent();
            supportStick.setClass(adapter.context, ShareActivity.class);
            // In group-buy mode every order must have a non-null getGroupBuyVo.
            supportStick.putExtra("share",order.getGroupBuyVo().getShareInfoVo() );
            adapter.context.startActivity(supportStick);
        }else {
            adapter.listener.onPayClick(order);
        }

    }
}
