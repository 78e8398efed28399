/*
 * When run, stops the splash ad image from accepting clicks, so it can no longer be tapped.
 */
package com.syrizo.kkshop;

class DisableSkipRunnable implements Runnable{
    final StartActivity activity;
    DisableSkipRunnable(StartActivity activity){this.activity = activity;}

    public void run() {
        activity.adsImageView.setClickable(false);
    }
}
