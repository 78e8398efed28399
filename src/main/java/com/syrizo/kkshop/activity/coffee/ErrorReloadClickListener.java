/*
 * Retry handler for the order screen's error layout: each onClicked call re-requests confirmation
 * data and shows loading through the activity's onRetry.
 */
package com.syrizo.kkshop.activity.coffee;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class ErrorReloadClickListener extends ThrottledClickListener {

  final CoffeeOrderInfoActivity activity;

  ErrorReloadClickListener(CoffeeOrderInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClicked(View view) {
    this.activity.onRetry();
  }
}
