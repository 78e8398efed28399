/*
 * Ends the splash once on timeout: the countdownFinished flag makes this runnable send handler
 * message 9999 only if the countdown has not already finished.
 */
package com.syrizo.kkshop;

class SplashTimeoutRunnable implements Runnable{
    final StartActivity activity;
    SplashTimeoutRunnable(StartActivity activity) {this.activity = activity;}

    @Override
    public void run() {
        if (!activity.countdownFinished) {
            activity.countdownFinished = true;
            activity.handler.sendEmptyMessage(9999);
        }
    }
}
