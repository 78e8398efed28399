/*
 * Throttled click handler that only dismisses the address manager's delete dialog, leaving the
 * dialog reference and all address state unchanged.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class AddressCancelDialogClickListener extends ThrottledClickListener  {
    final AddressManagerActivity activity;

    AddressCancelDialogClickListener(final AddressManagerActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        activity.deleteDialog.dismiss();
    }
}
