/*
 * Sets both scrollRange and scrollStart on the detail activity to half the goods image's measured
 * height, so 600 px gives 300; it needs the image already measured.
 */
package com.syrizo.kkshop.activity.coffee;

class HalfHeightRunnable implements Runnable {
  final CoffeeDeatilActivity activity;

  HalfHeightRunnable(CoffeeDeatilActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    int half = activity.goodsImage.getMeasuredHeight() / 2;
    activity.scrollRange = half;
    activity.scrollStart = half;
  }
}
