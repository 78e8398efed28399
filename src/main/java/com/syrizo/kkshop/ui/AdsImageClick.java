/*
 * Handles a tap on the ad image: reports it as onOk to the listener, when there is one, then
 * always dismisses the ad dialog.
 */
package com.syrizo.kkshop.ui;

import android.app.Dialog;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

final class AdsImageClick extends ThrottledClickListener {
    final AppDialog.ActionListener listener;
    final Dialog dialog;

    AdsImageClick(AppDialog.ActionListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        if (listener != null) listener.onOk();
        dialog.dismiss();
    }
}
