/*
 * On confirm, asks the presenter to delete the collected goods whose ids and list positions the
 * activity has gathered. It then closes the delete dialog and sets the activity's reference to it
 * to null.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class GoodsCollectionConfirmListener extends ThrottledClickListener {

    private final GoodsCollectionActivity activity;

    GoodsCollectionConfirmListener(GoodsCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.presenter.deleteGoodsCollection(activity.selectedIds, activity.selectedPositions);
        activity.deleteDialog.dismiss();
        activity.deleteDialog = null;
    }
}
