/*
 * Handles taps on an order row's comment button and forwards the order to the adapter's
 * OrderActionListener only when the label captured at bind time was "去评论", so a tap on a row
 * labelled otherwise does nothing.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.GoodOrderVo;

class GoodOrderCommentClickListener extends ThrottledClickListener {
    final GoodOrderAdapter adapter;
    final String buttonText;
    final GoodOrderVo order;
    GoodOrderCommentClickListener(GoodOrderAdapter adapter,String buttonText,GoodOrderVo order) {
        this.adapter = adapter;
        this.buttonText = buttonText;
        this.order = order;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        if (buttonText.equals("去评论")) {
            adapter.listener.onCommentClick(order);
        }
    }
}
