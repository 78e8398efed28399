/*
 * Sends a click on a back control to onBackPressed of a BaseSwipeBackActivity, so the button takes
 * the same route as the system back key.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class SwipeBackBackClickListener extends ThrottledClickListener {
    final BaseSwipeBackActivity activity;

    SwipeBackBackClickListener(BaseSwipeBackActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View view) {
        this.activity.onBackPressed();
    }
}
