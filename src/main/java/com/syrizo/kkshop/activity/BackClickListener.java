/*
 * Click handler that sends a press on its view to the held BaseActivity's onBackPressed, acting
 * like the system back key.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class BackClickListener extends ThrottledClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.onBackPressed();
    }
}
