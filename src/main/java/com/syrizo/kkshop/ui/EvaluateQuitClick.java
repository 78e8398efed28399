/*
 * Close icon of the rating dialog: sends onCancel when a listener exists, then dismisses; the
 * feedback button makes the same call.
 */
package com.syrizo.kkshop.ui;

import android.app.Dialog;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

final class EvaluateQuitClick extends ThrottledClickListener {
    final AppDialog.ActionListener listener;
    final Dialog dialog;

    EvaluateQuitClick(AppDialog.ActionListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        if(listener != null )listener.onCancel();
        dialog.dismiss();
    }
}
