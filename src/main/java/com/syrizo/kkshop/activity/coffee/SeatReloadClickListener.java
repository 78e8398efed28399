/*
 * Retry handler for CoffeeIndexActivity1: each onClicked call forwards to that activity's onRetry.
 */
package com.syrizo.kkshop.activity.coffee;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class SeatReloadClickListener extends ThrottledClickListener {
  final CoffeeIndexActivity1 activity;

  SeatReloadClickListener(CoffeeIndexActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void onClicked(View view) {
    this.activity.onRetry();
  }
}
