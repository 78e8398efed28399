package com.syrizo.kkshop.activity.coffee;

import android.view.View;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

/**
 * Click handler that empties the given input and then calls dismiss() on the dialog it was built with.
 */
class CoffeeClearClickListener extends ThrottledClickListener {
    final CoffeeOrderInfoActivity activity;
    final EditText input;
    final me.drakeet.materialdialog.MaterialDialog dialog;

    CoffeeClearClickListener(CoffeeOrderInfoActivity activity, EditText input, me.drakeet.materialdialog.MaterialDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
        // Keeps a reference to the Nuwa Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        // The text is cleared before dismiss() runs, so the input is already empty by then.
        input.setText("");
        dialog.dismiss();
    }
}
