/*
 * Retries a failed coupon-activity icon load into fragment.activityImage. It passes itself back as
 * the listener, so couponIconRetries, kept on the fragment, counts across attempts.
 */
package com.syrizo.kkshop.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.syrizo.kkshop.model.user.CouponActivity;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 构造优惠券图标的监听器
 */
class MeCouponIconLoadListener implements ImageLoadingListener {

    final MeFragmentV2 fragment;
    final CouponActivity coupon;

    MeCouponIconLoadListener(final MeFragmentV2 fragment, final CouponActivity coupon) {
        this.fragment = fragment;
        this.coupon = coupon;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failures at counts 0 and 1 retry and a failure at count 2 stops, for at most three
        // attempts. No fallback image is set when the retries run out.
        if (fragment.couponIconRetries < 2) {
            fragment.couponIconRetries++;
            // Retries reload from the coupon's icon path rather than imageUri and reuse
            // avatarOptions. couponIconRetries caps this at two retries.
            AppUtils2.displayImageWithOptionsAndListener(coupon.getIcon().getPath(), fragment.activityImage, fragment.avatarOptions, this);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Reset on success, and likewise on cancel, so a later icon load gets its own two retries.
        fragment.couponIconRetries = 0;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        fragment.couponIconRetries = 0;
    }
}
