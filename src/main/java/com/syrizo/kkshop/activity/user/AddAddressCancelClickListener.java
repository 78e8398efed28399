/*
 * Click handler for the add-address activity's image dialog that starts photo capture, then closes
 * the dialog and clears the activity's dialog field.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class AddAddressCancelClickListener extends ThrottledClickListener {
    final AddAddressActivity activity;

    AddAddressCancelClickListener(final AddAddressActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        // The dialog field must still be non-null when this runs, because it is dismissed and
        // cleared only after takePhoto() returns.
        activity.takePhoto();
        activity.dialog.dismiss();
        activity.dialog = null;
    }
}
