/*
 * A throttled click handler for ChooseSkinActivity that only dismisses the given MaterialDialog,
 * leaving the activity and its result untouched; the activity reference is stored but not read.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import me.drakeet.materialdialog.MaterialDialog;

class DismissDialogClickListener2 extends ThrottledClickListener {
    final ChooseSkinActivity activity;
    final MaterialDialog dialog;

    DismissDialogClickListener2(ChooseSkinActivity chooseskinactivity, MaterialDialog materialdialog) {
        activity = chooseskinactivity;
        dialog = materialdialog;
    }

    @Override
    public void onClicked(View view) {
        dialog.dismiss();
    }
}
