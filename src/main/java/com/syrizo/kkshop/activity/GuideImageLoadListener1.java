package com.syrizo.kkshop.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The first guide page's image from the server. When it can't be had, the page shows the bundled
 * first guide image, as it does without a url or network. The other pages' listeners differ only
 * in their bundled image.
 */
class GuideImageLoadListener1 implements ImageLoadingListener {
    final GuiActivity activity;
    private final String bundled;

    GuideImageLoadListener1(GuiActivity activity) {
        this(activity, "drawable://2130838733");
    }

    GuideImageLoadListener1(GuiActivity activity, String bundled) {
        this.activity = activity;
        this.bundled = bundled;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        showBundled(view);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        showBundled(view);
    }

    private void showBundled(View view) {
        // The view may be gone by now (the loader holds it weakly).
        if (view instanceof ImageView) {
            ImageLoader.getInstance().displayImage(bundled, (ImageView) view, activity.displayOptions);
        }
    }
}
