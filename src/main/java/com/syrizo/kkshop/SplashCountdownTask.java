/*
 * Timer task that runs on the timer's background thread and posts each countdown tick onto the
 * timer view's UI thread.
 */
package com.syrizo.kkshop;

import java.util.TimerTask;

class SplashCountdownTask extends TimerTask{
    final StartActivity activity;
    SplashCountdownTask(StartActivity activity) { this.activity = activity; }

    public void run() {
        activity.timerView.post(new CountdownTickRunnable(this));
    }
}
