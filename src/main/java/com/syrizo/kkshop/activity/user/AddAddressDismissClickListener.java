/*
 * Click handler for the add-address activity's image dialog that starts picking an image from the
 * gallery, then closes the dialog and clears the activity's dialog field.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class AddAddressDismissClickListener extends ThrottledClickListener {
    final AddAddressActivity activity;

    AddAddressDismissClickListener(final AddAddressActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        // Because the field is cleared afterwards, a click only works while the activity holds a
        // non-null dialog.
        activity.pickFromGallery();
        activity.dialog.dismiss();
        activity.dialog = null;
    }
}
