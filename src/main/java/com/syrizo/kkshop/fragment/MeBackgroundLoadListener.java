package com.syrizo.kkshop.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 用户中心背景图的加载监听器
 */
class MeBackgroundLoadListener implements ImageLoadingListener {

    final MeFragmentV2 fragment;
    final String url;

    MeBackgroundLoadListener(final MeFragmentV2 fragment, final String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // backgroundRetries is the retry count. This listener is passed again so the count carries across
        // attempts: failures at 0 and 1 retry, and at 2 the bundled background is shown, for three
        // tries in all.
        if (fragment.backgroundRetries < 2) {
            fragment.backgroundRetries++;
            AppUtils2.displayImageWithOptionsAndListener(url, fragment.backgroundImage, fragment.backgroundOptions, this);
        } else {
            fragment.backgroundImage.setImageResource(R.drawable.usercenter_bg);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Reset on success so the next load gets its own two retries.
        fragment.backgroundRetries = 0;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancel also resets the count and falls back to the bundled background.
        fragment.backgroundRetries = 0;
        fragment.backgroundImage.setImageResource(R.drawable.usercenter_bg);
    }
}
