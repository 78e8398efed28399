/*
 * Opens the cart's announcement in AdsActivity, passing the announcement URL as "ads_url" and its
 * title as "title".
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.ThrottledClickListener;

class CartAnnouncementClickListener extends ThrottledClickListener {
    final ShopingCartActivity activity;

    CartAnnouncementClickListener(final ShopingCartActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        Intent intent = new Intent();
        // The cart and its announcement must be non-null when this button is clicked, since both
        // are dereferenced.
        intent.putExtra("ads_url", activity.cart.getAnnouncement().getUrl());
        intent.putExtra("title", activity.cart.getAnnouncement().getTitle());
        intent.setClass(activity, AdsActivity.class);
        activity.startActivity(intent);
    }
}
