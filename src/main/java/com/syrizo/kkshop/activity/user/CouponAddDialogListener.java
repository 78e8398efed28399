package com.syrizo.kkshop.activity.user;

import com.syrizo.kkshop.model.param.AddCouponParam;
import com.syrizo.kkshop.ui.AppDialog;

/**
 * Dialog listener for adding a coupon on the coupon list screen. The reply arrives as message 128.
 */
class CouponAddDialogListener implements AppDialog.InputListener {
    final CouponActivity activity;

    CouponAddDialogListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String s) {
        // Empty input closes the dialog without a request.
        if (!"".equals(s)) {
            activity.addCouponParam = new AddCouponParam();
            activity.addCouponParam.setCoupon(s);
            activity.couponPresenter.addCoupon(activity.addCouponParam);
        }
        activity.addCouponDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.addCouponDialog.dismiss();
    }
}
