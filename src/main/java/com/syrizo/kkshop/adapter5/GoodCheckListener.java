/*
 * After a tap on a cart item's checkbox, sends the stock id, the box's checked state and the
 * position to the adapter's checkListener. It then stores the same state in the good as is_check 1
 * (checked) or 0.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

/** good item复选框点击事件 */
class GoodCheckListener extends ThrottledClickListener {

  final CartExpandableAdapter.CartItemHolder holder;
  final GoodVo good;
  final int position;

  GoodCheckListener(CartExpandableAdapter.CartItemHolder holder, GoodVo good, int position) {
    this.holder = holder;
    this.good = good;
    this.position = position;
  }

  @Override public void onClicked(View v) {
    // Both the callback and the is_check update are skipped when checkListener is null.
    if (holder.outer.checkListener != null) {
      holder.outer.checkListener.onCheck(
          "" + good.getStock_id(), holder.checkBox.isChecked(), position);
      if (holder.checkBox.isChecked()) {
        good.setIs_check(1);
      }else {
        good.setIs_check(0);
      }
    }
  }
}
