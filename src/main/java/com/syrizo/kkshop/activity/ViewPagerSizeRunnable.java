package com.syrizo.kkshop.activity;

import android.view.ViewGroup;

/**
 * Runs once the image pager is laid out and makes it square: its height becomes its width.
 */
class ViewPagerSizeRunnable implements Runnable {
    final GoodsDetailActivity activity;

    ViewPagerSizeRunnable(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int width = activity.imageViewPager.getWidth();
        // Before layout the width is still 0, and the layout's own height is kept.
        if (width > 0) {
            ViewGroup.LayoutParams params = activity.imageViewPager.getLayoutParams();
            params.height = width;
            activity.imageViewPager.setLayoutParams(params);
        }
    }
}
