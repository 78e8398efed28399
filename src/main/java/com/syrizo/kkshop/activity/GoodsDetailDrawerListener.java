/*
 * Handles the GoodsDetailActivity drawer opening and closing. Opening saves the detail scroll
 * position in detailMode, hides the bottom bar and sets drawerOpened. Closing scrolls back to the
 * saved position, shows the bottom bar and clears the flag.
 */
package com.syrizo.kkshop.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class GoodsDetailDrawerListener implements DrawerLayout.DrawerListener {
    final GoodsDetailActivity activity;

    GoodsDetailDrawerListener(GoodsDetailActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * No action is taken for slide progress or drawer state changes.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.commentsListView.setFocusable(false);
        // The offset is saved here so that onDrawerClosed can smooth-scroll back to the same
        // place.
        activity.detailMode = activity.scrollView.getScrollY();
        activity.bottomLayout.setVisibility(View.GONE);
        activity.drawerOpened = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.commentsListView.setFocusable(false);
        activity.scrollView.requestFocus();
        activity.scrollView.smoothScrollTo(0, activity.detailMode);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.drawerOpened = false;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
