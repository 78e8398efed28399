/*
 * Dialog button handler with an empty onClick, so the button it is attached to changes no activity
 * state.
 */
package com.syrizo.kkshop.activity.user;

import android.content.DialogInterface;

class ModifyInfoCancelListener implements DialogInterface.OnClickListener {

    final ModifyUserInfoActivity activity;

    ModifyInfoCancelListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
