package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class ModifyUserInfoCancelListener extends ThrottledClickListener {

    private final ModifyUserInfoActivity activity;

    ModifyUserInfoCancelListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        // takePhoto runs before the dialog is dismissed and its reference cleared.
        activity.takePhoto();
        activity.materialDialog.dismiss();
        activity.materialDialog = null;
    }
}
