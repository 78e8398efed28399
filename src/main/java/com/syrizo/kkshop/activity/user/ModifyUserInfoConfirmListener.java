/*
 * When the dialog's confirm button is clicked, starts the activity's gallery pick, then dismisses
 * the dialog and sets the activity's materialDialog reference to null.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class ModifyUserInfoConfirmListener extends ThrottledClickListener {

    private final ModifyUserInfoActivity activity;

    ModifyUserInfoConfirmListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        // pickFromGallery runs before the dialog is dismissed and its reference cleared.
        activity.pickFromGallery();
        activity.materialDialog.dismiss();
        activity.materialDialog = null;
    }
}
