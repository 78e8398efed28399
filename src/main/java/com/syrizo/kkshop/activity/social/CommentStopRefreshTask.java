/*
 * Runnable posted by CommentRefreshCallback.a() two seconds after a first-page load; it calls c()
 * on the activity's refreshView.
 */
package com.syrizo.kkshop.activity.social;

class CommentStopRefreshTask implements Runnable {
    final CommentRefreshCallback listener;

    CommentStopRefreshTask(CommentRefreshCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshView.c();
    }
}
