/*
 * Takes the password typed into the input dialog and starts a wallet payment for the activity's
 * order number. It then shows loading and dismisses passwordDialog. Cancelling only dismisses the
 * dialog.
 */
package com.syrizo.kkshop.activity.user;

import com.syrizo.kkshop.ui.AppDialog;

class PayPasswordListener implements AppDialog.InputListener {

    final PayActivity activity;

    PayPasswordListener(PayActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSubmit(String content) {
        activity.showLoading();
        // content is passed on exactly as typed. Nothing here checks it for empty input.
        activity.presenter.doWalletPay(activity.orderVo.getOrder_no(), content);
        activity.passwordDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.passwordDialog.dismiss();
    }
}
