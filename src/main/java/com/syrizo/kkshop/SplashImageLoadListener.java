/*
 * Starts the skip countdown once the splash ad image has loaded; loading start, failure and cancel
 * are ignored, so a failed image never shows the timer.
 */
package com.syrizo.kkshop;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Timer;

class SplashImageLoadListener implements ImageLoadingListener {
    final StartActivity activity;
    SplashImageLoadListener(StartActivity activity) {this.activity = activity;}

    public void onLoadingStarted(String imageUri, View view) { }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) { }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A running timer is cancelled and the count reset to 3, so a second load restarts from
        // "跳过 3s" instead of two timers ticking together.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
            activity.countdownTimer = null;
            activity.countdown = 3;
        }
        activity.timerView.setText("跳过 " + activity.countdown + "s");
        activity.timerView.setVisibility(View.VISIBLE);
        activity.countdownTimer = new Timer();
        // The first tick fires 1000 ms after loading, then every 1000 ms after that.
        activity.countdownTimer.schedule(new CountdownTask(this), 1000, 1000);
    }

    public void onLoadingCancelled(String imageUri, View view) { }
}
