/*
 * Forwards a click on an overseas shop control to OverSeaShopActivity.onShopClick through the
 * onClicked hook of ThrottledClickListener; the activity is fixed at construction.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class OverSeaShopClickListener extends ThrottledClickListener {
    final OverSeaShopActivity activity;

    OverSeaShopClickListener(OverSeaShopActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View view) {
        this.activity.onShopClick();
    }
}
