/*
 * Sets the background of the fragment's crazyLayout from a loaded image. The layout shows the
 * crazy_bg_25 drawable when loading starts, fails or is cancelled, or when it completes without a
 * bitmap, and switches to the downloaded image only on a non-null completion.
 */
package com.syrizo.kkshop.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class IndexBackgroundLoadListener implements ImageLoadingListener {
    final IndexFragment fragment;

    IndexBackgroundLoadListener(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Showing the default first keeps the previous background from staying on screen while the
        // new image downloads.
        this.fragment.crazyLayout.setBackgroundResource(R.drawable.crazy_bg_25);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.fragment.crazyLayout.setBackgroundResource(R.drawable.crazy_bg_25);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap falls back to the default, so the layout never stays without a background
        // after completion.
        if (loadedImage != null) {
            this.fragment.crazyLayout.setBackgroundDrawable(new BitmapDrawable(loadedImage));
        } else {
            this.fragment.crazyLayout.setBackgroundResource(R.drawable.crazy_bg_25);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.fragment.crazyLayout.setBackgroundResource(R.drawable.crazy_bg_25);
    }
}
