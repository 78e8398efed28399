package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class AddressDialogDismissClickListener extends ThrottledClickListener {
    final AddressManagerActivity activity;

    AddressDialogDismissClickListener(final AddressManagerActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        // Closes the delete dialog only, and the dialog reference is kept.
        activity.deleteDialog.dismiss();
    }
}
