/*
 * Coordinates touches on the banner with IndexFragment's list view and the banner's auto-scroll.
 * While a gesture is in progress the list is told not to intercept, and the banner scheduler is
 * shut down. On release or cancel, interception is allowed again; if more than one banner exists,
 * a new scheduler restarts BannerScrollTask.
 */
package com.syrizo.kkshop.fragment;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class IndexBannerTouchListener implements View.OnTouchListener {

     final IndexFragment indexFragment;

     IndexBannerTouchListener(IndexFragment indexFragment) {
          this.indexFragment = indexFragment;
     }

     @Override
     public boolean onTouch(View v, MotionEvent event) {
          // Called for every action, so the list cannot take over a gesture that began on the
          // banner.
          indexFragment.listView.requestDisallowInterceptTouchEvent(true);
          switch (event.getAction()) {
               case MotionEvent.ACTION_UP:
               case MotionEvent.ACTION_CANCEL:
                    indexFragment.listView.requestDisallowInterceptTouchEvent(false);
                    if (indexFragment.bannerList != null
                            && indexFragment.bannerList.size() > 1
                            && indexFragment.bannerScheduler != null
                            && indexFragment.bannerScheduler.isShutdown()) {
                         // An executor that has been shut down accepts no new tasks, so a new one
                         // is created. It scrolls first after 3 s, then every 3 s.
                         indexFragment.bannerScheduler =
                                 Executors.newSingleThreadScheduledExecutor();
                         indexFragment.bannerScheduler.scheduleAtFixedRate(
                                 indexFragment.new BannerScrollTask(),
                                 3, 3, TimeUnit.SECONDS);
                    }
                    break;
               default:
                    if (indexFragment.bannerScheduler != null) {
                         indexFragment.bannerScheduler.shutdown();
                    }
                    break;
          }
          // Returning false leaves the event to the banner's own handling.
          return false;
     }
}
