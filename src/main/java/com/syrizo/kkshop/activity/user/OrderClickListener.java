/*
 * Throttled click handler that calls OrderActivity.onRetry each time ThrottledClickListener passes
 * a click through to onClicked.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class OrderClickListener extends ThrottledClickListener {

    final OrderActivity activity;

    OrderClickListener(OrderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClicked(View v) {
        activity.onRetry();
    }
}
