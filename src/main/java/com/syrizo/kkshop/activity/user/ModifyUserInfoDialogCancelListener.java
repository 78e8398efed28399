/*
 * A dialog button handler whose onClick is empty, so clicking that button runs no code of its own.
 */
package com.syrizo.kkshop.activity.user;

import android.content.DialogInterface;

class ModifyUserInfoDialogCancelListener implements DialogInterface.OnClickListener {

    private final ModifyUserInfoActivity activity;

    ModifyUserInfoDialogCancelListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
