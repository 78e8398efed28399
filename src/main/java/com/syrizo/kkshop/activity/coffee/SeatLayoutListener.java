/*
 * Sizes the seat views once the grid has been laid out. It keeps the grid at its measured height
 * and gives the web seat map a height that keeps the map's aspect ratio at the grid's width, or
 * the grid's height when the map size is unknown.
 */
package com.syrizo.kkshop.activity.coffee;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class SeatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final CoffeeOrderInfoActivity activity;

  SeatLayoutListener(CoffeeOrderInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
      // Removed at once, so the sizing runs only once and setting the layout params below does not
      // trigger it again.
      this.activity.seatGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    this.activity.gridHeight = this.activity.seatGrid.getHeight();
    if ((this.activity.orderConfirm != null)
            && (this.activity.orderConfirm.getSeatHeight() > 0)
            && (this.activity.orderConfirm.getSeatWidth() > 0)) {
      // Integer arithmetic: a map 800 wide and 600 high on a 1080 px grid gives 600 * 1080 / 800 =
      // 810.
      this.activity.webHeight = (this.activity.orderConfirm.getSeatHeight() * this.activity.seatGrid.getWidth() / this.activity.orderConfirm.getSeatWidth());
    }else{
      this.activity.webHeight = this.activity.gridHeight;
    }

    ViewGroup.LayoutParams gridParams = this.activity.seatGrid.getLayoutParams();
    gridParams.height = this.activity.gridHeight;
    this.activity.seatGrid.setLayoutParams(gridParams);
    ViewGroup.LayoutParams webParams = this.activity.seatWebView.getLayoutParams();
    webParams.height = this.activity.webHeight;
    this.activity.seatWebView.setLayoutParams(webParams);
    // A map that is not visible, for example INVISIBLE, is set to GONE so it takes no space.
    if (this.activity.seatWebView.getVisibility() != View.VISIBLE){
        this.activity.seatWebView.setVisibility(View.GONE);
    }
  }
}
