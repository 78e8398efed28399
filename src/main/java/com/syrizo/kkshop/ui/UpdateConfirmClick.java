/*
 * Confirm button of the newer update dialog: dismisses it, then posts UpdateConfirmRunnable to
 * call onConfirm 200 ms later on this thread's looper.
 */
package com.syrizo.kkshop.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

final class UpdateConfirmClick extends ThrottledClickListener {
    final Dialog dialog;
    final AppDialog.ConfirmListener listener;

    UpdateConfirmClick(Dialog dialog, AppDialog.ConfirmListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClicked(View v) {
        dialog.dismiss();
        new Handler().postDelayed(new UpdateConfirmRunnable(this), 200);
    }
}
