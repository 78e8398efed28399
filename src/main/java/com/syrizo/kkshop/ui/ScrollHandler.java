/*
 * Polls the owner's scroll position every 5 ms until two successive reads match. On each poll,
 * including the final settled one, it passes the position to owner.scrollListener.
 */
package com.syrizo.kkshop.ui;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final ListenerScrollView owner;

    ScrollHandler(ListenerScrollView listenerscrollview) {
        super();
        owner = listenerscrollview;
    }

    @Override
    public void handleMessage(Message message) {
        int scrollY = owner.getScrollY();
        if (owner.scrollY != scrollY) {
            owner.scrollY = scrollY;
            owner.scrollHandler.sendMessageDelayed(owner.scrollHandler.obtainMessage(), 5L);
        }
        if (owner.scrollListener != null)
            owner.scrollListener.onScroll(scrollY);
    }
}
