/*
 * Loads the carousel image for navigation slot 3 and retries on failure or cancellation, storing
 * the result in the fragment's bitmapCache under key 3. Each slot listener checks the cache size
 * after storing, so whichever finishes last calls showNavigation with the full set. Retries are
 * capped through the fragment's shared thirdCount, which IndexRefreshListener resets on pull-down.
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

class IndexCarouselLoad3Listener implements ImageLoadingListener {
    final IndexVo indexVo;
    final DisplayImageOptions options;
    final CarouselVo carousel;
    final IndexFragment fragment;

    IndexCarouselLoad3Listener(IndexFragment fragment, CarouselVo carouselVo, DisplayImageOptions displayImageOptions, IndexVo indexVo) {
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
        // thirdCount counts failures and retries happen only while it is below 6; from 0 that
        // gives the first load plus 6 retries, 7 requests at most, before the slot is abandoned.
        if (this.fragment.thirdCount < 6) {
            AppUtils2.preloadImage(this.carousel.getImg(), this.options, this);
        }
        this.fragment.thirdCount++;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The cache is keyed by slot, so a repeated completion for slot 3 replaces its entry and
        // does not raise the size.
        this.fragment.bitmapCache.put(3, loadedImage);
        // Navigation appears only when every navigation item has a cached bitmap; if any slot runs
        // out of retries, showNavigation is never reached from these listeners.
        if (this.fragment.bitmapCache.size() == this.indexVo.getNavigationVoList().size()) {
            this.fragment.showNavigation(this.indexVo);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (this.fragment.thirdCount < 6) {
            AppUtils2.preloadImage(this.carousel.getImg(), this.options, this);
        }
        this.fragment.thirdCount++;
    }
}
