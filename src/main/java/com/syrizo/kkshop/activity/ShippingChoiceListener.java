/*
 * Applies a tapped shipping option at once: the label from shippingNames goes to shipText and its
 * index to shippingIndex, before the dialog is confirmed.
 */
package com.syrizo.kkshop.activity;

import android.content.DialogInterface;

class ShippingChoiceListener implements DialogInterface.OnClickListener {
    final ShippingDialogClickListener parent;

    ShippingChoiceListener(ShippingDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        parent.activity.shipText.setText(parent.activity.shippingNames[arg1]);
        parent.activity.shippingIndex = arg1;
    }
}
