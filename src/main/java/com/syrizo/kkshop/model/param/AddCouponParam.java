/*
 * Wraps a single coupon string, which stays null until setCoupon is called.
 */
package com.syrizo.kkshop.model.param;

public class AddCouponParam {
   private String coupon;

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
