package com.syrizo.kkshop.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Tags the view with the url once its image has loaded, so AppUtils2.displayImage2 knows the view
 * already shows it. A failed or cancelled load clears the tag, so the next call loads afresh.
 */
public class ImageTagListener implements ImageLoadingListener {

    final String url;

    public ImageTagListener(String url) {
        this.url = url;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view != null)
            view.setTag(null);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view != null)
            view.setTag(url);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (view != null)
            view.setTag(null);
    }
}
