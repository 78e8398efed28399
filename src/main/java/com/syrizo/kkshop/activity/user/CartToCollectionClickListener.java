/*
 * Opens the goods collection screen from the cart and finishes the cart so it is not left in the
 * back stack.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class CartToCollectionClickListener extends ThrottledClickListener {
    final ShopingCartActivity activity;

    CartToCollectionClickListener(final ShopingCartActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        // Started before finish(), so the new activity launches from the cart's context.
        activity.startActivity(new Intent(activity, GoodsCollectionActivity.class));
        activity.finish();
    }
}
