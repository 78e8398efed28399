/*
 * A dialog button handler with an empty onClick; the activity it holds is never touched when the
 * button is pressed.
 */
package com.syrizo.kkshop.activity.user;

import android.content.DialogInterface;

class ModifyUserInfoDialogListener implements DialogInterface.OnClickListener {

    private final ModifyUserInfoActivity activity;

    ModifyUserInfoDialogListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
