/*
 * Gives the listener's layoutView new RelativeLayout params with the image's current width and
 * height, so it takes the image's size; its parent must accept RelativeLayout params.
 */
package com.syrizo.kkshop.adapter5;

import android.widget.RelativeLayout;

class LayoutSizeRunnable implements Runnable {
    final ImageSizeListener listener;

    LayoutSizeRunnable(ImageSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(listener.imageView.getWidth(), listener.imageView.getHeight());
        listener.layoutView.setLayoutParams(params);
    }
}
