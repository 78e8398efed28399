package com.syrizo.kkshop.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Makes the blurred copy of the country's header image, which shows as the header collapses: the
 * image is shrunk to a sixteenth, and the view's smooth scaling back up blurs it.
 */
class OverSeaDetailImageLoadListener extends SimpleImageLoadingListener {
    final OverSeaDetailActivity activity;

    OverSeaDetailImageLoadListener(OverSeaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // An empty url completes with no bitmap, and the blurred view is left as it is.
        if (loadedImage == null) {
            return;
        }
        Bitmap small = Bitmap.createScaledBitmap(loadedImage,
                Math.max(1, loadedImage.getWidth() / 16),
                Math.max(1, loadedImage.getHeight() / 16), true);
        activity.countryBlurImage.setImageBitmap(small);
    }
}
