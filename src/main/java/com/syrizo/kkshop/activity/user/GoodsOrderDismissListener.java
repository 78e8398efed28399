/*
 * Closes the order list's confirm dialog without acting on the order, and sets the activity's
 * reference to that dialog to null.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class GoodsOrderDismissListener extends ThrottledClickListener {

    private final GoodsOrderActivity activity;

    GoodsOrderDismissListener(GoodsOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.confirmDialog.dismiss();
        activity.confirmDialog = null;
    }
}
