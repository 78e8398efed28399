/*
 * On every scroll callback, asks whether the list can still scroll upward and passes the answer to
 * the refresh view: true when it cannot, false when it can.
 */
package com.syrizo.kkshop.activity.cate;

import android.support.v4.view.ViewCompat;
import android.widget.AbsListView;

import com.andview.refreshview.XRefreshView;

class CateScrollListener implements AbsListView.OnScrollListener {
    final CateDetailActivityl activity;
    final XRefreshView refreshView;

    CateScrollListener(CateDetailActivityl activity, XRefreshView refreshView) {
        this.activity = activity;
        this.refreshView = refreshView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // -1 asks about upward scrolling; false means the list is already at its top, as when it
        // has not been scrolled or is empty.
        if (!ViewCompat.canScrollVertically(view, -1)) {
            refreshView.a(true);
        } else {
            refreshView.a(false);
        }
    }
}
