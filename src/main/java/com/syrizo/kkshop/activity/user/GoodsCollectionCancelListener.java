/*
 * Closes the goods-collection delete dialog without deleting anything, and sets the activity's
 * reference to that dialog to null.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class GoodsCollectionCancelListener extends ThrottledClickListener {

    private final GoodsCollectionActivity activity;

    GoodsCollectionCancelListener(GoodsCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.deleteDialog.dismiss();
        activity.deleteDialog = null;
    }
}
