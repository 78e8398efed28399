package com.syrizo.kkshop.activity.social;

import android.support.v4.view.ViewCompat;
import android.widget.AbsListView;

/**
 * Tells the refresh view, on every scroll event, whether the comment list is at its top.
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
    final CommentActivity activity;

    CommentScrollListener(CommentActivity activity) {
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
