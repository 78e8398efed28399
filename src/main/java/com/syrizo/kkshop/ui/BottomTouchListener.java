package com.syrizo.kkshop.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the bottom page: the container may be pulled back down to the top page only
 * while the bottom page is scrolled to its own top.
 */
class BottomTouchListener implements View.OnTouchListener {
    final ScrollViewContainer owner;

    BottomTouchListener(ScrollViewContainer container) {
        owner = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.canPullDown = owner.currentViewIndex == 1 && !v.canScrollVertically(-1);
        return false;
    }
}
