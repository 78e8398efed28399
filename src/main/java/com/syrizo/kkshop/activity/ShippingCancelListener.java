/*
 * Negative-button handler for the shipping dialog; it does nothing, so cancelling keeps whatever
 * index and text ShippingChoiceListener has already set.
 */
package com.syrizo.kkshop.activity;

import android.content.DialogInterface;

class ShippingCancelListener implements DialogInterface.OnClickListener {
    final ShippingDialogClickListener parent;

    ShippingCancelListener(ShippingDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
