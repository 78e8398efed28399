/*
 * Turns a click on a back control into BaseActivity.onBackPressed, so the button takes the same
 * route as the system back key, including any override the activity defines.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class BaseBackClickListener extends ThrottledClickListener {
    final BaseActivity activity;

    BaseBackClickListener(BaseActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View view) {
        this.activity.onBackPressed();
    }
}
