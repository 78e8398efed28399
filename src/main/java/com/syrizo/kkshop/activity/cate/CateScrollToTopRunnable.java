/*
 * Runnable that scrolls the activity's screenScroll view fully toward its bottom edge each time it
 * is run.
 */
package com.syrizo.kkshop.activity.cate;

import android.view.View;

class CateScrollToTopRunnable implements Runnable {
    final CateDetailActivityl activity;

    CateScrollToTopRunnable(CateDetailActivityl activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.screenScroll.fullScroll(View.FOCUS_DOWN);
    }
}
