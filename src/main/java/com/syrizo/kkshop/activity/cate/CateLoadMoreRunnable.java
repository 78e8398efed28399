/*
 * Posted by CateLoadMoreCallback one second after the no-more-data toast; acts on that callback's
 * refresh view.
 */
package com.syrizo.kkshop.activity.cate;

class CateLoadMoreRunnable implements Runnable {
    final CateLoadMoreCallback owner;

    CateLoadMoreRunnable(CateLoadMoreCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshView.d();
    }
}
