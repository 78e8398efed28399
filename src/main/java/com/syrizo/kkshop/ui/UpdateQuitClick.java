/*
 * Close icon of the optional update dialog: dismisses it and notifies no listener.
 */
package com.syrizo.kkshop.ui;

import android.app.Dialog;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

final class UpdateQuitClick extends ThrottledClickListener {
    final Dialog dialog;

    UpdateQuitClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.dismiss();
    }
}
