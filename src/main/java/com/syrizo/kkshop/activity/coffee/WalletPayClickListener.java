package com.syrizo.kkshop.activity.coffee;

import android.view.View;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

/**
 * Click handler that pays the order from the wallet with the password typed into passwordInput.
 */
class WalletPayClickListener extends ThrottledClickListener {
    final CoffeeOrderInfoActivity activity;
    final EditText passwordInput;
    final me.drakeet.materialdialog.MaterialDialog dialog;

    WalletPayClickListener(CoffeeOrderInfoActivity activity, EditText passwordInput, me.drakeet.materialdialog.MaterialDialog dialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
        // Keeps a reference to the Nuwa Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        activity.showLoading();
        // Payment code and password are written onto the shared orderConfirm before createCoffeeOrder
        // receives it, so these setters must stay ahead of the call.
        activity.orderConfirm.setPayment_code("wallet");
        activity.orderConfirm.setPay_password(passwordInput.getText().toString());
        activity.presenter.createCoffeeOrder(activity.orderConfirm);
        // The field is cleared only after its text has been copied into the order.
        passwordInput.setText("");
        dialog.dismiss();
    }
}
