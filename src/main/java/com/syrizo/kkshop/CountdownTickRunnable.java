/*
 * Runs on the view's UI thread and forwards one countdown tick to the splash activity.
 */
package com.syrizo.kkshop;

class CountdownTickRunnable implements Runnable{
    final SplashCountdownTask task;
    CountdownTickRunnable(SplashCountdownTask task){this.task = task;}

    public void run() {
        this.task.activity.onCountdownTick();
    }
}
