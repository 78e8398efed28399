/*
 * Opens the QR share screen for a coupon campaign, passing the campaign's URL and title.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.CouponActivity;

class ShareCouponClickListener extends ThrottledClickListener {
    final SettingActivity activity;
    /**
     * Fixed at construction, so each listener shares only the coupon it was built with.
     */
    final CouponActivity coupon;

    ShareCouponClickListener(final SettingActivity activity, final CouponActivity coupon) {
        this.activity = activity;
        this.coupon = coupon;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        QrCodeShareActivity.launch(activity, coupon.getUrl(), coupon.getTitle());
    }
}
