/*
 * Retries a failed avatar load through AppUtils2 with the fragment's avatarOptions. It passes
 * itself as the listener again, so the fragment's avatarRetries counter carries across attempts.
 */
package com.syrizo.kkshop.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 构造头像的监听器
 */
class MeAvatarLoadListener implements ImageLoadingListener {

    final MeFragmentV2 fragment;
    final String url;

    MeAvatarLoadListener(final MeFragmentV2 fragment, final String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failures at counts 0 and 1 retry. A failure at count 2 does nothing more, which gives
        // three tries in all and sets no fallback image.
        if (fragment.avatarRetries < 2) {
            fragment.avatarRetries++;
            AppUtils2.displayImageWithOptionsAndListener(url, fragment.avatarImage, fragment.avatarOptions, this);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Success and cancel both reset the counter, so the next avatar load starts with two fresh
        // retries.
        fragment.avatarRetries = 0;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        fragment.avatarRetries = 0;
    }
}
