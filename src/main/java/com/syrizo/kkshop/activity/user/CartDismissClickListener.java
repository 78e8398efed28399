/*
 * Dismisses the cart's delete dialog without clearing the reference or deleting anything.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class CartDismissClickListener extends ThrottledClickListener {
    final ShopingCartActivity activity;

    CartDismissClickListener(final ShopingCartActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        activity.deleteDialog.dismiss();
    }
}
