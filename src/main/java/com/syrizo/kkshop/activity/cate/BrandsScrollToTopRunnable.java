/*
 * Runnable that scrolls the activity's screenScroll view fully toward its bottom edge each time it
 * is run.
 */
package com.syrizo.kkshop.activity.cate;

import android.view.View;

class BrandsScrollToTopRunnable implements Runnable {
    final BrandsDetailActivity activity;

    BrandsScrollToTopRunnable(BrandsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.screenScroll.fullScroll(View.FOCUS_DOWN);
    }
}
