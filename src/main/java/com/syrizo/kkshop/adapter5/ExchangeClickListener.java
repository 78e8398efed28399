/*
 * Forwards an exchange-button click to the owning adapter's listener, passing the coupon and
 * position captured when the row was bound. The adapter's listener field is read at click time,
 * not when this object is constructed.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.UserCouponVo;

class ExchangeClickListener extends ThrottledClickListener{
    final ExchangeAdapter adapter;
    final UserCouponVo coupon;
    final int position;

    ExchangeClickListener(ExchangeAdapter adapter,UserCouponVo coupon,int position){
        this.adapter = adapter;
        this.coupon = coupon;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        adapter.listener.onExchangeClick(coupon, position);
    }
}
