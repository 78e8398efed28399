/*
 * Passes the swipe row's good id as a string to the outer adapter's messageListener when clicked.
 * When messageListener is null, the tap changes nothing.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

/** 转赠 */
class ShareClickListener extends ThrottledClickListener {

  final CartExpandableAdapter.CartSwipeHolder holder;
  final GoodVo good;

  ShareClickListener(CartExpandableAdapter.CartSwipeHolder holder, GoodVo good) {
    this.holder = holder;
    this.good = good;
  }

  @Override public void onClicked(View v) {
    if (holder.outer.messageListener != null) {
      holder.outer.messageListener.onMessage("" + good.getId());
    }
  }
}
