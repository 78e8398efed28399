/*
 * Resets the arrow on ChoicePicActivity's title view when the dialog it listens to closes.
 * icon_down becomes the right compound drawable, and passing 0 for the other sides leaves them
 * empty; DropdownShowListener sets icon_up the same way.
 */
package com.syrizo.kkshop.activity.social;

import android.content.DialogInterface;

import com.easyder.kkshop.R;

class DropdownDismissListener implements DialogInterface.OnDismissListener {
    final ChoicePicActivity activity;

    DropdownDismissListener(ChoicePicActivity choicePicActivity) {
        this.activity = choicePicActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.titleView5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down, 0);
    }
}
