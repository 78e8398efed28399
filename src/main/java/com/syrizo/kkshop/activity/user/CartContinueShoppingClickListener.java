/*
 * Leaves the cart to continue shopping: posts the string "gotoindex" on the default EventBus, then
 * finishes the cart activity.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

import de.greenrobot.event.EventBus;

class CartContinueShoppingClickListener extends ThrottledClickListener {
    final ShopingCartActivity activity;

    CartContinueShoppingClickListener(final ShopingCartActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        // Posted before finish(), so any String subscribers receive it while the cart activity is
        // still running.
        EventBus.getDefault().post("gotoindex");
        activity.finish();
    }
}
