/*
 * Click handler for the VIP payment success screen: a click opens VipCardUserDetailActivity and
 * then finishes the success screen, so pressing Back on the detail screen does not return to the
 * success screen.
 */
package com.syrizo.kkshop.activity.vip;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.VipCardUserDetailActivity;

class VipPaySuccessDetailClickListener extends ThrottledClickListener {

    final VipPaySuccessActivity activity;

    /**
     * Create a new instance
     *
     * @param activity VipPaySuccessActivity
     */
    VipPaySuccessDetailClickListener(VipPaySuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        Intent intent = new Intent(this.activity,
                VipCardUserDetailActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
