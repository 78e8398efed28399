/*
 * Confirm handler that returns the activity's default address to the caller as the "userAddressVo"
 * extra with RESULT_OK, resets the stored tag, and closes the address manager.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class AddressPickConfirmClickListener extends ThrottledClickListener {
    final AddressManagerActivity activity;

    AddressPickConfirmClickListener(final AddressManagerActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        // selectedAddress is overwritten by defaultAddress, so any earlier selection is replaced
        // and a null default is returned as null.
        activity.selectedAddress = activity.defaultAddress;
        Intent intent = new Intent();
        intent.putExtra("userAddressVo", activity.selectedAddress);
        activity.setResult(Activity.RESULT_OK, intent);
        // Storing 100 with a synchronous commit makes the reset visible before the activity
        // finishes.
        activity.getSharedPreferences("is_remain", Context.MODE_PRIVATE).edit().putInt("tagint", 100).commit();
        activity.finish();
    }
}
