/*
 * Closes the activity when its SwipeBackFrameLayout reports a finished swipe, and replaces the
 * default close transition with the no_anim and out_to_right animations.
 */
package com.syrizo.kkshop.activity;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.ui.SwipeBackFrameLayout;

class BaseSwipeBackFinishListener implements SwipeBackFrameLayout.OnSwipeFinishListener {
    final BaseActivity activity;

    BaseSwipeBackFinishListener(BaseActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onFinish() {
        activity.finish();
        // Called right after finish so the platform applies this pair to the closing transition;
        // no_anim is the entering animation and out_to_right the exiting one.
        activity.overridePendingTransition(R.anim.no_anim, R.anim.out_to_right);
    }
}
