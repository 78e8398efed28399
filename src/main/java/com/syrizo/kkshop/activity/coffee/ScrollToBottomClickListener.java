/*
 * Click handler on the detail screen that posts a ScrollDownRunnable to the activity's handler
 * instead of scrolling at once; the runnable reads both fields kept here, the activity and the
 * ScrollViewContainer.
 */
package com.syrizo.kkshop.activity.coffee;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.ui.ScrollViewContainer;

class ScrollToBottomClickListener extends ThrottledClickListener {
  final CoffeeDeatilActivity activity;
  final ScrollViewContainer container;

  ScrollToBottomClickListener(CoffeeDeatilActivity activity, ScrollViewContainer container) {
    this.activity = activity;
    this.container = container;
  }

  @Override
  public void onClicked(View view) {
    activity.handler.post(new ScrollDownRunnable(this));
  }
}
