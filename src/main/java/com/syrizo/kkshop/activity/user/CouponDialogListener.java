/*
 * Handles ChargeActivity's coupon input dialog: submitted text becomes an AddCouponParam sent
 * through the activity's presenter, and every path closes the dialog.
 */
package com.syrizo.kkshop.activity.user;

import com.syrizo.kkshop.model.param.AddCouponParam;
import com.syrizo.kkshop.ui.AppDialog;

class CouponDialogListener implements AppDialog.InputListener {
    final ChargeActivity activity;

    CouponDialogListener(ChargeActivity chargeactivity) {
        activity = chargeactivity;
    }

    @Override
    public void onSubmit(String s) {
        if("".equals(s)) {
            activity.addCouponDialog.dismiss();
        } else {
            // Empty input sends nothing; otherwise requestState becomes 1 and a fresh param object
            // replaces any earlier one on the activity.
            activity.requestState = 1;
            activity.addCouponParam = new AddCouponParam();
            activity.addCouponParam.setCoupon(s);
            activity.presenter.addCoupon(activity.addCouponParam);
        }
        activity.addCouponDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.addCouponDialog.dismiss();
    }
}
