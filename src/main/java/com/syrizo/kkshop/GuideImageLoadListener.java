package com.syrizo.kkshop;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Preloads the first guide page's image on a return visit. When it can't be had, the bundled first
 * guide page is preloaded instead, as on the paths without a url or network.
 */
class GuideImageLoadListener implements ImageLoadingListener {
    final StartActivity activity;

    GuideImageLoadListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        loadBundled();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        loadBundled();
    }

    private void loadBundled() {
        ImageLoader.getInstance().displayImage("drawable://2130838733",
                new ImageView(activity), activity.adsOptions);
    }
}
