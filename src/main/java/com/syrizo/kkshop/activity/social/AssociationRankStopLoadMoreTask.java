/*
 * Runs after its posted delay and calls d on the refresh view of the activity that the given
 * callback holds.
 */
package com.syrizo.kkshop.activity.social;

/**
 * Posted by AssociationRankRefreshCallback 2 s after a next-page load.
 */
class AssociationRankStopLoadMoreTask implements Runnable {
    final AssociationRankRefreshCallback listener;

    AssociationRankStopLoadMoreTask(AssociationRankRefreshCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshView.d();
    }
}
