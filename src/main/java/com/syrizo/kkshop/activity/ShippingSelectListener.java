/*
 * On confirm, sets the activity's shippingId to the id at shippingIndex in the order's shipping
 * list, or to an empty string when that list is empty.
 */
package com.syrizo.kkshop.activity;

import android.content.DialogInterface;


class ShippingSelectListener implements DialogInterface.OnClickListener {
    final ShippingDialogClickListener parent;

    ShippingSelectListener(ShippingDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        parent.activity.shippingId = parent.order.getShipping_list().size() > 0 ? parent.order.getShipping_list().get(parent.activity.shippingIndex).getId() : "";
    }
}
