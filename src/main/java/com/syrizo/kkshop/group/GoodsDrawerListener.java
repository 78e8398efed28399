/*
 * Keeps the detail screen in step with its drawer. Opening the drawer records the scroll position
 * and hides the bottom bar. Closing it scrolls back to that position and shows the bar again, and
 * drawerOpen tracks which state applies.
 */
package com.syrizo.kkshop.group;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class GoodsDrawerListener implements DrawerLayout.DrawerListener {

    final GroupGoodsDetailActivity activity;

    GoodsDrawerListener(GroupGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView,
                              float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.commentsListView.setFocusable(false);
        activity.pendingOffset = activity.detailScrollView.getScrollY();
        // INVISIBLE keeps the bar's space in the layout.
        activity.bottomLayout.setVisibility(View.INVISIBLE);
        activity.drawerOpen = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.commentsListView.setFocusable(false);
        activity.detailScrollView.requestFocus();
        activity.detailScrollView.smoothScrollTo(0, activity.pendingOffset);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.drawerOpen = false;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

}
