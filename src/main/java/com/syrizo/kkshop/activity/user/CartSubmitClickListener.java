/*
 * Confirms removal of the cart's selected good through the presenter, showing loading while the
 * request runs, and closes the delete dialog.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class CartSubmitClickListener extends ThrottledClickListener {
    final ShopingCartActivity activity;

    CartSubmitClickListener(final ShopingCartActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        // With no selected good nothing is sent, but the dialog still closes.
        if (activity.selectedGood != null) {
            activity.showLoading();
            activity.presenter.deleteGood(activity.selectedGood);
        }
        activity.deleteDialog.dismiss();
    }
}
