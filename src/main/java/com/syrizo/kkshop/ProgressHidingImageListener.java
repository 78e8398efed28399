/*
 * Once a browser image finishes loading, refreshes the zoom attacher for the new bitmap and hides
 * the progress bar stored as the image view's tag.
 */
package com.syrizo.kkshop;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

class ProgressHidingImageListener extends SimpleImageLoadingListener{
    final PicBrowserActivity.PicPagerAdapter adapter;
    final PhotoViewAttacher attacher;
    ProgressHidingImageListener(PicBrowserActivity.PicPagerAdapter adapter, PhotoViewAttacher attacher) { this.adapter = adapter; this.attacher = attacher; }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // update() recomputes the zoom matrix from the drawable that just arrived.
        attacher.update();
        ProgressBar progressBar = null;
        // A missing tag or a tag that is not a ProgressBar throws here; the exception is printed
        // and the loaded image still shows.
        try {
            progressBar = (ProgressBar) view.getTag();
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
