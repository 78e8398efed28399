/*
 * Each run of this TimerTask posts message 1100 to the activity's handler while countdownSeconds
 * is above zero, or 1101 once it reaches zero, and then decrements the counter.
 */
package com.syrizo.kkshop.activity.user;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final RegisterActivity activity;

    CountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdownSeconds == 0) {
            activity.handler.sendEmptyMessage(1101);
        } else {
            activity.handler.sendEmptyMessage(1100);
        }
        // The counter drops even after 1101, so if the timer keeps running the count goes below
        // zero and later runs post 1100 again.
        activity.countdownSeconds--;
    }
}
