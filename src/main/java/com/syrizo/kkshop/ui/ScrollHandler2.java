package com.syrizo.kkshop.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Follows a MyScrollowView fling: reads the scroll position every 5 ms while it keeps changing and
 * tells the scroll listener each position read.
 */
class ScrollHandler2 extends Handler {
    final MyScrollowView owner;

    ScrollHandler2(MyScrollowView view) {
        owner = view;
    }

    @Override
    public void handleMessage(Message message) {
        int scrollY = owner.getScrollY();
        if (owner.lastScrollY != scrollY) {
            owner.lastScrollY = scrollY;
            sendMessageDelayed(obtainMessage(), 5L);
        }
        if (owner.scrollListener != null)
            owner.scrollListener.onScroll(scrollY);
    }
}
