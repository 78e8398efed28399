/*
 * Feedback button of the rating dialog: sends onCancel, like the close icon, when a listener
 * exists, then dismisses the dialog.
 */
package com.syrizo.kkshop.ui;

import android.app.Dialog;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

final class EvaluateFeedbackClick extends ThrottledClickListener {
    final AppDialog.ActionListener listener;
    final Dialog dialog;

    EvaluateFeedbackClick(AppDialog.ActionListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        if(listener != null )listener.onCancel();
        dialog.dismiss();
    }
}
