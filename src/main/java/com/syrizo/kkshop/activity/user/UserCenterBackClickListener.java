/*
 * Back button handler for the user center that goes through onBackPressed, so the activity's
 * normal back handling applies.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class UserCenterBackClickListener extends ThrottledClickListener {
    final TaUserCenterActivity activity;

    UserCenterBackClickListener(final TaUserCenterActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        activity.onBackPressed();
    }
}
