/*
 * Listens to the image loader for the header background and puts the bundled drawable in place
 * when the load fails or is cancelled; a successful load is left to the loader.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.easyder.kkshop.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The user's own header background; when it can't be loaded the bundled one shows instead.
 */
class BackgroundImageLoadListener extends SimpleImageLoadingListener {
    final TaUserCenterActivity activity;

    BackgroundImageLoadListener(TaUserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.bgImage.setImageResource(R.drawable.usercenter_bg);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Cancelled loads get the same fallback as failed ones.
        activity.bgImage.setImageResource(R.drawable.usercenter_bg);
    }
}
