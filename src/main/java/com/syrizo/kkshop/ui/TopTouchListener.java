package com.syrizo.kkshop.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the top page: the container may be pulled up to the bottom page only while the
 * top page cannot scroll further down its own content.
 */
class TopTouchListener implements View.OnTouchListener {
    final ScrollViewContainer owner;

    TopTouchListener(ScrollViewContainer container) {
        owner = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.canPullUp = owner.currentViewIndex == 0 && !v.canScrollVertically(1);
        return false;
    }
}
