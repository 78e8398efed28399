/*
 * After a tap on a swipe row's checkbox, reports three values to the adapter's checkListener: the
 * stock id as a string, the checkbox's current checked state and the row position. It then mirrors
 * that state into the good as is_check 1 or 0.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

/** cartswipe holder的 商品选择点击事件监听 */
class GoodCheckChangeListener extends ThrottledClickListener {

  final CartExpandableAdapter.CartSwipeHolder holder;
  final GoodVo good;
  final int position;

  GoodCheckChangeListener(CartExpandableAdapter.CartSwipeHolder holder, GoodVo good, int position) {
    this.holder = holder;
    this.good = good;
    this.position = position;
  }

  @Override public void onClicked(View v) {
    if (holder.outer.checkListener != null) {
      holder.outer.checkListener.onCheck(
          "" + good.getStock_id(), holder.checkBox.isChecked(), position);
      // The model is updated only inside the listener check, so without a checkListener the
      // checkbox toggles but is_check keeps its old value.
      if (holder.checkBox.isChecked()) {
        good.setIs_check(1);
      }else {
        good.setIs_check(0);
      }
    }
  }
}
