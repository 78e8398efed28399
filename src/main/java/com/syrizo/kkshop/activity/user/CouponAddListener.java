package com.syrizo.kkshop.activity.user;

import com.syrizo.kkshop.model.param.AddCouponParam;
import com.syrizo.kkshop.ui.AppDialog;

/**
 * The add-coupon dialog of the exchange screen: the code typed in is sent to be added.
 */
class CouponAddListener implements AppDialog.InputListener {
    final ExchangeActivity activity;

    CouponAddListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String content) {
        // An empty code only closes the dialog, like cancel. The reply arrives as message 128.
        if ("".equals(content)) {
            onCancel();
            return;
        }
        activity.addCouponParam = new AddCouponParam();
        activity.addCouponParam.setCoupon(content);
        activity.couponRequester.addCoupon(activity.addCouponParam);
        activity.showLoading();
        activity.inputDialog.dismiss();
    }

    @Override
    public void onCancel() {
        // No add request is on its way, so list failures are handled as such again.
        activity.addingCoupon = false;
        activity.inputDialog.dismiss();
    }
}
