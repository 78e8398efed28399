package com.syrizo.kkshop.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * For a view reloaded with the image it already shows: the loaded bitmap is set on the view
 * whatever the display options did, and the view keeps the url tag.
 */
public class ForcedImageTagListener extends ImageTagListener {

    public ForcedImageTagListener(String url) {
        super(url);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view instanceof ImageView && loadedImage != null)
            ((ImageView) view).setImageBitmap(loadedImage);
        super.onLoadingComplete(imageUri, view, loadedImage);
    }
}
