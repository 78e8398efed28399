/*
 * Skips the splash countdown on click: stops the timer if one is running, disables further taps on
 * the ad image and sends the handler message 9999.
 */
package com.syrizo.kkshop;

import android.view.View;

class SkipClickListener2 extends ThrottledClickListener{
    final StartActivity activity;
    SkipClickListener2(StartActivity activity) { this.activity = activity; }

    @Override
    public void onClicked(View v) {
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        activity.adsImageView.setClickable(false);
        activity.handler.sendEmptyMessage(9999);
    }
}
