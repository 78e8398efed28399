package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * On click it only calls dismiss() on the dialog passed in; the activity is left untouched.
 */
class DismissDialogClickListener extends ThrottledClickListener {

    final MaterialDialog dialog;

    final MyAttentionActivity activity;

    DismissDialogClickListener(MyAttentionActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.dismiss();
    }
}
