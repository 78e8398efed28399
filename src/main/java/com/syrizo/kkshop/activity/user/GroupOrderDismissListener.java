/*
 * Closes the group-buy order list's dialog without acting on the order, and sets the activity's
 * materialDialog reference to null.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class GroupOrderDismissListener extends ThrottledClickListener {

    private final GroupOrderActivity activity;

    GroupOrderDismissListener(GroupOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.materialDialog.dismiss();
        activity.materialDialog = null;
    }
}
