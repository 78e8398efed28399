/*
 * Forwards a click on a coupon row's action button to the adapter's listener. It passes the row's
 * coupon and the adapter's whole coupon list.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.UserCouponVo;

class CouponClickListener extends ThrottledClickListener {

	final UserCouponVo coupon;
	final CouponAdapter2 adapter;
	
	CouponClickListener(CouponAdapter2 adapter, UserCouponVo coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}
	
	@Override
	public void onClicked(View v) {
		adapter.listener.onCouponSelected(coupon, adapter.coupons);
		
	}
}
