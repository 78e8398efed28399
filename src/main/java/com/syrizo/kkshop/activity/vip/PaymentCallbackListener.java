/*
 * Maps PaymentHelper outcomes for VipPayActivity: success runs showPaySuccess, failure shows a
 * toast, and cancel does nothing, leaving the user on the payment screen.
 */
package com.syrizo.kkshop.activity.vip;

import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.pay.PaymentHelper;

class PaymentCallbackListener implements PaymentHelper.PayCallback {
    final VipPayActivity activity;

    PaymentCallbackListener(VipPayActivity vippayactivity) {
        activity = vippayactivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure() {
        ToastUtil.show(activity, "\u652F\u4ED8\u5931\u8D25");
    }

    @Override
    public void onSuccess() {
        activity.showPaySuccess();
    }
}
