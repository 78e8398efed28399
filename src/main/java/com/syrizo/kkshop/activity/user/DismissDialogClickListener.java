package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

import me.drakeet.materialdialog.a_2;

/**
 * On click it only calls b() on the dialog passed in; the activity is left untouched.
 */
class DismissDialogClickListener extends ThrottledClickListener {

    final me.drakeet.materialdialog.a_2 dialog;

    final MyAttentionActivity activity;

    DismissDialogClickListener(MyAttentionActivity activity, a_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.b();
    }
}
