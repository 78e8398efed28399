package com.syrizo.kkshop.model.user;

/**
 * Query of Coupon\Coupon_index: coupon type, status (for example "1" unused, "0" used) and page.
 */
public class UserCouponParam {
    private String type;
    private String status;
    private String page;

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
