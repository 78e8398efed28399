/*
 * Click handler that closes the VIP payment success screen by finishing the activity it was built
 * with; it sets no result and starts no other screen.
 */
package com.syrizo.kkshop.activity.vip;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class VipPaySuccessFinishClickListener extends ThrottledClickListener {

    final VipPaySuccessActivity activity;

    /**
     * Create a new instance
     *
     * @param activity VipPaySuccessActivity
     */
    VipPaySuccessFinishClickListener(VipPaySuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        this.activity.finish();
    }
}
