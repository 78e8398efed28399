package com.syrizo.kkshop.activity.user;

import android.support.v4.view.ViewCompat;
import android.widget.AbsListView;

/**
 * Tells the refresh view, on every scroll event, whether the message list is at its top.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final MessageActivityV2 activity;

    ScrollListener(MessageActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Direction -1 asks whether the list can still scroll up, which it can't at its top.
        activity.refreshView.a(!ViewCompat.canScrollVertically(view, -1));
    }
}
