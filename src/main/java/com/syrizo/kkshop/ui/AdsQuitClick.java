/*
 * Handles the ad dialog's close icon: reports onCancel to the listener, skipped when it is null,
 * then always dismisses the dialog.
 */
package com.syrizo.kkshop.ui;

import android.app.Dialog;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

final class AdsQuitClick extends ThrottledClickListener {
    final AppDialog.ActionListener listener;
    final Dialog dialog;

    AdsQuitClick(AppDialog.ActionListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        if (listener != null) listener.onCancel();
        dialog.dismiss();
    }
}
