/*
 * Posted by RefreshListener's pull-to-refresh callback two seconds after loadInfo() is called;
 * when it runs, it calls c() on the activity's refreshView.
 */
package com.syrizo.kkshop.activity.social;

class RefreshFinishRunnable implements Runnable {
    final RefreshListener listener;

    RefreshFinishRunnable(RefreshListener refreshListener) {
        this.listener = refreshListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.activity.refreshView.c();
    }
}
