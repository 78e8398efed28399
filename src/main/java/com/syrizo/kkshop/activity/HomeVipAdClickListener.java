/*
 * Click handler for one VIP home ad item that opens AdsActivity, passing the item's link as the
 * "ads_url" extra and its title as "title".
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.vip.VipActiveVo;

class HomeVipAdClickListener extends ThrottledClickListener {
    final HomeVipActivity activity;
    final VipActiveVo adItem;

    HomeVipAdClickListener(HomeVipActivity activity, VipActiveVo adItem) {
        this.activity = activity;
        this.adItem = adItem;
    }

    @Override
    public void onClicked(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AdsActivity.class);
        // Link and title are read from the item when it is clicked, not when the listener is
        // built.
        intent.putExtra("ads_url", adItem.getLink());
        intent.putExtra("title", adItem.getTitle());
        activity.startActivity(intent);
    }
}
