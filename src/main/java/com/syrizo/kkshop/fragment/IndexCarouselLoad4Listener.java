/*
 * Loads the carousel image for navigation slot 4, retrying on failure or cancellation, and stores
 * the bitmap in the fragment's bitmapCache under key 4. After each store it compares the cache
 * size with the number of navigation items, so the last slot to finish triggers showNavigation.
 * Retries are limited by the fragment's fourthCount, which a pull-down refresh resets to 0.
 */
package com.syrizo.kkshop.fragment;

import android.graphics.Bitmap;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.IndexVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class IndexCarouselLoad4Listener implements ImageLoadingListener {
    final IndexVo indexVo;
    final DisplayImageOptions options;
    final CarouselVo carousel;
    final IndexFragment fragment;

    IndexCarouselLoad4Listener(IndexFragment fragment, CarouselVo carouselVo, DisplayImageOptions displayImageOptions, IndexVo indexVo) {
        this.fragment = fragment;
        this.carousel = carouselVo;
        this.options = displayImageOptions;
        this.indexVo = indexVo;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Retries only while fourthCount is below 6: after 0, 1, 2, 3, 4 and 5 failures it
        // retries, after the seventh failed request it stops, so at most 7 requests in total.
        if (this.fragment.fourthCount < 6) {
            AppUtils2.preloadImage(this.carousel.getImg(), this.options, this);
        }
        this.fragment.fourthCount++;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Storing under fixed key 4 means a second completion for this slot overwrites the entry
        // instead of adding one.
        this.fragment.bitmapCache.put(4, loadedImage);
        // Equality with the navigation count is checked after every store, so showing happens once
        // the last missing slot arrives, whichever slot that is.
        if (this.fragment.bitmapCache.size() == this.indexVo.getNavigationVoList().size()) {
            this.fragment.showNavigation(this.indexVo);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (this.fragment.fourthCount < 6) {
            AppUtils2.preloadImage(this.carousel.getImg(), this.options, this);
        }
        this.fragment.fourthCount++;
    }
}
