/*
 * Drawer listener that turns off the activity's swipe-back gesture while the drawer is open and
 * turns it back on once it closes, so a swipe inside the open drawer is not taken as swiping back.
 */
package com.syrizo.kkshop.activity.cate;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class CateDrawerListener implements DrawerLayout.DrawerListener {
    final CateDetailActivityl activity;

    CateDrawerListener(CateDetailActivityl activity) {
        this.activity = activity;
    }

    /**
     * Slide progress and state changes need no handling; only the fully opened and fully closed
     * events matter.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.getSwipeBackLayout().setEnableGesture(false);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.getSwipeBackLayout().setEnableGesture(true);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
