/*
 * Receives the wallet password typed into VipPayActivity's dialog and stores it with the "wallet"
 * pay code on the shared payParam. It then starts the buy request and closes the dialog, while
 * cancel only closes it.
 */
package com.syrizo.kkshop.activity.vip;

import com.syrizo.kkshop.ui.AppDialog;

class PayPasswordDialogListener implements AppDialog.InputListener {
    final VipPayActivity activity;

    PayPasswordDialogListener(VipPayActivity vippayactivity) {
        activity = vippayactivity;
    }

    @Override
    public void onSubmit(String s) {
        activity.showLoading();
        activity.payParam.setPay_code("wallet");
        activity.payParam.setPay_password(s);
        activity.presenter.doBuyGroupCard(activity.payParam);
        activity.passwordDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.passwordDialog.dismiss();
    }
}
