/*
 * Closes the confirm-receipt dialog on the goods confirmation screen without sending anything, and
 * sets the activity's reference to that dialog to null.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class GoodsConfirmCancelListener extends ThrottledClickListener {

    private final GoodsConfirmActivity activity;

    GoodsConfirmCancelListener(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.confirmReceiveDialog.dismiss();
        activity.confirmReceiveDialog = null;
    }
}
