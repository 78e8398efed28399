/*
 * Receives load events for the navigation image that goes into slot 0 of IndexFragment's
 * bitmapCache. A failed or cancelled load retries through AppUtils2.preloadImage with this same
 * listener, and each attempt is counted in the fragment's headCount. A completed load fills the
 * slot. Once the cache holds as many bitmaps as the navigation list has entries, it calls
 * bindNavigation.
 */
package com.syrizo.kkshop.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.IndexVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class NavImageLoadListener0 implements ImageLoadingListener {

     final IndexFragment indexFragment;
     final CarouselVo carouselVo;
     final DisplayImageOptions displayOptions;
     final IndexVo indexVo;

     NavImageLoadListener0(IndexFragment indexFragment, CarouselVo carouselVo,
                           DisplayImageOptions displayOptions, IndexVo indexVo) {
          this.indexFragment = indexFragment;
          this.carouselVo = carouselVo;
          this.displayOptions = displayOptions;
          this.indexVo = indexVo;
     }

     @Override
     public void onLoadingStarted(String imageUri, View view) {

     }

     @Override
     public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
          // The check runs before the increment. Starting from 0, at most six retries are issued;
          // later failures only raise the count.
          if (indexFragment.headCount < 6) {
               AppUtils2.preloadImage(carouselVo.getImg(), displayOptions, this);
          }
          indexFragment.headCount++;
     }

     @Override
     public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
          indexFragment.bitmapCache.put(0, loadedImage);
          // The size test counts filled slots. For example, three navigation entries bind only
          // after slots 0, 1 and 2 all hold a bitmap, whichever loads last.
          if (indexFragment.bitmapCache.size() == indexVo.getNavigationVoList().size()) {
               indexFragment.bindNavigation(indexVo);
          }
     }

     @Override
     public void onLoadingCancelled(String imageUri, View view) {
          if (indexFragment.headCount < 6) {
               AppUtils2.preloadImage(carouselVo.getImg(), displayOptions, this);
          }
          indexFragment.headCount++;
     }
}
