/*
 * Rate button of the rating dialog: sends onOk when a listener exists, then dismisses; it is the
 * dialog's only path to onOk.
 */
package com.syrizo.kkshop.ui;

import android.app.Dialog;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

final class EvaluateRateClick extends ThrottledClickListener {
    final AppDialog.ActionListener listener;
    final Dialog dialog;

    EvaluateRateClick(AppDialog.ActionListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        if (listener != null) listener.onOk();
        dialog.dismiss();
    }
}
