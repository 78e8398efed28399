/*
 * Posted by RefreshListener's load-more callback with a two-second delay; when it runs, it calls
 * d() on the list activity's refreshView.
 */
package com.syrizo.kkshop.activity.social;

class LoadMoreFinishRunnable implements Runnable {
    final RefreshListener listener;

    LoadMoreFinishRunnable(RefreshListener refreshListener) {
        this.listener = refreshListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.activity.refreshView.d();
    }
}
