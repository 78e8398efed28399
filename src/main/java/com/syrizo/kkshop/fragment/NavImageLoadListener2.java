/*
 * Works like listeners 0 and 1, but for slot 2 of IndexFragment's bitmapCache. Failed or cancelled
 * loads retry the carousel image through AppUtils2.preloadImage with this listener, counted in
 * secondCount. Each success stores the bitmap. When the number of cached bitmaps equals the number
 * of navigation entries, the listener calls bindNavigation.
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

class NavImageLoadListener2 implements ImageLoadingListener {

     final IndexFragment indexFragment;
     final CarouselVo carouselVo;
     final DisplayImageOptions displayOptions;
     final IndexVo indexVo;

     NavImageLoadListener2(IndexFragment indexFragment, CarouselVo carouselVo,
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
          // The test comes before the increment, so from 0 at most six retries start. After that,
          // failures only raise secondCount.
          if (indexFragment.secondCount < 6) {
               AppUtils2.preloadImage(carouselVo.getImg(), displayOptions, this);
          }
          indexFragment.secondCount++;
     }

     @Override
     public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
          indexFragment.bitmapCache.put(2, loadedImage);
          // If the navigation list has fewer than three entries, filling this slot can already
          // make the cache as large as the list.
          if (indexFragment.bitmapCache.size() == indexVo.getNavigationVoList().size()) {
               indexFragment.bindNavigation(indexVo);
          }
     }

     @Override
     public void onLoadingCancelled(String imageUri, View view) {
          if (indexFragment.secondCount < 6) {
               AppUtils2.preloadImage(carouselVo.getImg(), displayOptions, this);
          }
          indexFragment.secondCount++;
     }
}
