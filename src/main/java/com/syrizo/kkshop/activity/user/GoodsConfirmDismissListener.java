/*
 * Dismisses the activity's cancel dialog; unlike the other dialog handlers here, it leaves the
 * cancelDialog field set.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class GoodsConfirmDismissListener extends ThrottledClickListener {

    private final GoodsConfirmActivity activity;

    GoodsConfirmDismissListener(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.cancelDialog.dismiss();
    }
}
