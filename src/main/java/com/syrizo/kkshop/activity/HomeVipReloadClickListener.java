/*
 * Click handler for the VIP home screen's reload control that calls the activity's onRetry to
 * request its data again.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class HomeVipReloadClickListener extends ThrottledClickListener {
    final HomeVipActivity activity;

    HomeVipReloadClickListener(HomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.onRetry();
    }
}
