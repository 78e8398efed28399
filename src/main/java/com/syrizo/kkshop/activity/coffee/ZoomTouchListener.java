/*
 * Tracks whether the seat map WebView is zoomed by comparing its current scale with the base scale
 * recorded when the page loaded, and sets the view's zoom flag on each touch.
 */
package com.syrizo.kkshop.activity.coffee;

import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {
  final CoffeeOrderInfoActivity activity;

  ZoomTouchListener(CoffeeOrderInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // A one-finger drag at the base scale clears the zoom flag.
    if ((event.getAction() == MotionEvent.ACTION_MOVE) && (this.activity.seatWebView.getScale() == this.activity.zoomScale) && (event.getPointerCount() < 2)){
      this.activity.seatWebView.setIsZoom(false);
    }
    // Any scale above the base sets the zoom flag, even mid-gesture.
    if (this.activity.seatWebView.getScale() > this.activity.zoomScale) {
      this.activity.seatWebView.setIsZoom(true);
    }
    // Returning false lets the WebView still handle the touch for panning and zooming.
    return false;
  }
}
