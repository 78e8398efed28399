/*
 * Click handler on the VIP home screen that starts VipIndexActivity from the HomeVipActivity,
 * carrying no extras.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.vip.VipIndexActivity;

class HomeVipVipClickListener extends ThrottledClickListener {
    final HomeVipActivity activity;

    HomeVipVipClickListener(HomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.startActivity(new Intent(activity, VipIndexActivity.class));
    }
}
