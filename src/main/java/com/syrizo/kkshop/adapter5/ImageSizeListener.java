/*
 * One-shot layout listener that PromotionsAdapter attaches to an item image. On the first global
 * layout it unregisters itself, then posts a LayoutSizeRunnable that copies the image's measured
 * size onto another view.
 */
package com.syrizo.kkshop.adapter5;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

class ImageSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PromotionsAdapter adapter;
    final ImageView imageView;
    final View layoutView;

    ImageSizeListener(PromotionsAdapter adapter, ImageView imageView, View layoutView) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.layoutView = layoutView;
    }

    @Override
    public void onGlobalLayout() {
        // Before Jelly Bean, only removeGlobalOnLayoutListener exists, so the removal method is
        // chosen by SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // Removal comes first so later layouts of the image do not post again.
        imageView.post(new LayoutSizeRunnable(this));

    }
}
