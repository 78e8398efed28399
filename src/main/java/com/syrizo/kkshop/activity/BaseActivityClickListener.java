/*
 * Sends a click on a base activity's retry control to BaseActivity.onRetry through the onClicked
 * hook of ThrottledClickListener.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class BaseActivityClickListener extends ThrottledClickListener {
    /**
     * Activity whose onRetry runs on each onClicked call; it is fixed at construction.
     */
    final BaseActivity activity;

    BaseActivityClickListener(BaseActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View view) {
        activity.onRetry();
    }
}
