/*
 * Returns IndexFragment's refreshing flag, so touches on the view are consumed, and go no further,
 * while a refresh is running.
 */
package com.syrizo.kkshop.fragment;

import android.view.MotionEvent;
import android.view.View;

class IndexFragmentTouchListener implements View.OnTouchListener {

     final IndexFragment indexFragment;

     IndexFragmentTouchListener(IndexFragment fragment) {
          indexFragment = fragment;
     }

     @Override
     public boolean onTouch(View v, MotionEvent event) {
          return indexFragment.refreshing;
     }
}
