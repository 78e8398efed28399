/*
 * Runnable posted by CommentRefreshCallback.a(boolean) two seconds after a next-page load; it
 * calls d() on the activity's refreshView.
 */
package com.syrizo.kkshop.activity.social;

class CommentStopLoadMoreTask implements Runnable {
    final CommentRefreshCallback listener;

    CommentStopLoadMoreTask(CommentRefreshCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshView.d();
    }
}
