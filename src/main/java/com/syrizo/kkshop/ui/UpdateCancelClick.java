/*
 * Cancel button of the optional version dialog: dismisses it without calling any listener.
 */
package com.syrizo.kkshop.ui;

import android.app.Dialog;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

final class UpdateCancelClick extends ThrottledClickListener {
    final Dialog dialog;

    UpdateCancelClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.dismiss();
    }
}
