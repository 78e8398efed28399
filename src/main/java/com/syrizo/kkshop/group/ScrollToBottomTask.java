/*
 * Scrolls the detail scroll view all the way down, then starts the container's animation.
 */
package com.syrizo.kkshop.group;

import android.view.View;

class ScrollToBottomTask implements Runnable {

    final GroupGoodsDetailActivity activity;

    ScrollToBottomTask(GroupGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.detailScrollView.fullScroll(View.FOCUS_DOWN);
        activity.scrollViewContainer.startAnimation();
    }

}
