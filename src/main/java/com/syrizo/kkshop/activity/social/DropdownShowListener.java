/*
 * Counterpart of DropdownDismissListener: when the dialog shows, the title view's right drawable
 * becomes icon_up, and passing 0 for the other three sides leaves them with no drawable.
 */
package com.syrizo.kkshop.activity.social;

import android.content.DialogInterface;

import com.easyder.kkshop.R;

class DropdownShowListener implements DialogInterface.OnShowListener {
    final ChoicePicActivity activity;

    DropdownShowListener(ChoicePicActivity choicePicActivity) {
        this.activity = choicePicActivity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialogInterface) {
        this.activity.titleView5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up, 0);
    }
}
