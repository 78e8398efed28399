package com.syrizo.kkshop.activity;

import android.support.v4.view.ViewCompat;
import android.widget.AbsListView;

/**
 * Tells the goods refresh view, on every scroll event, whether the goods grid is at its top.
 */
class OverSeaDetailScrollListener implements AbsListView.OnScrollListener {
    final OverSeaDetailActivity activity;

    OverSeaDetailScrollListener(OverSeaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Direction -1 asks whether the grid can still scroll up, which it can't at its top.
        activity.goodsRefresh.a(!ViewCompat.canScrollVertically(view, -1));
    }
}
