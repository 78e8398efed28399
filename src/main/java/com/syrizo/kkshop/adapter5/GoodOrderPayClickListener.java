/*
 * Handles taps on an order row's pay button, which serves two roles. In group-buy mode, for any
 * order whose status is not "pending", the button is the invite button, so the tap opens
 * ShareActivity with the group's share info under the "share" extra. Otherwise the tap goes to the
 * listener's onPayClick.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.GoodOrderVo;

class GoodOrderPayClickListener extends ThrottledClickListener {
    final GoodOrderAdapter adapter;
    final GoodOrderVo order;
    GoodOrderPayClickListener(GoodOrderAdapter adapter, GoodOrderVo order) {
        this.adapter = adapter;
        this.order = order;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        if (adapter.groupBuyMode  && !order.getStatus_key().equals("pending")) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, ShareActivity.class);
            intent.putExtra("share", order.getGroupBuyVo().getShareInfoVo());
            adapter.context.startActivity(intent);
        } else {
            adapter.listener.onPayClick(order);
        }
    }
}
