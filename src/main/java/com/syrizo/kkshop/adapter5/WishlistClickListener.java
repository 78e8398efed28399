/*
 * On click, forwards the swipe row's good id as a string to the outer adapter's messageListener. A
 * missing listener makes the tap a no-op.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

/** 防采购 */
class WishlistClickListener extends ThrottledClickListener {

  final CartExpandableAdapter.CartSwipeHolder holder;
  final GoodVo good;

  WishlistClickListener(CartExpandableAdapter.CartSwipeHolder holder, GoodVo good) {
    this.holder = holder;
    this.good = good;
  }

  @Override public void onClicked(View v) {
    if (holder.outer.messageListener != null) {
      holder.outer.messageListener.onMessage("" + good.getId());
    }
  }
}
