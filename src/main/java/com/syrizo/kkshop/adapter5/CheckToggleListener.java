/*
 * Forwards a tap on a swipe-holder row to that row's checkbox through performClick, so the
 * checkbox's own click handling runs.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

/** good item点击事件 */
class CheckToggleListener extends ThrottledClickListener {

  final CartExpandableAdapter.CartSwipeHolder holder;

  CheckToggleListener(CartExpandableAdapter.CartSwipeHolder holder) {
    this.holder = holder;
  }

  @Override public void onClicked(View v) {
    holder.checkBox.performClick();
  }
}
