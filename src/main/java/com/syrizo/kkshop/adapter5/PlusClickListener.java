/*
 * Handles the plus button of a cart item, and only when a countListener is set. It checks the item
 * first if the box is unchecked, notifying checkListener. It then reports qty + 1 with the group
 * index and child position, stores that quantity in the good and shows it in the quantity field.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

/** 加号监听 */
class PlusClickListener extends ThrottledClickListener {

  final CartExpandableAdapter.CartItemHolder holder;
  final GoodVo good;
  final int index;
  final int position;

  PlusClickListener(CartExpandableAdapter.CartItemHolder holder, GoodVo good, int i, int j) {
    this.holder = holder;
    this.good = good;
    this.index = i;
    this.position = j;
  }

  @Override public void onClicked(View v) {
    if (holder.outer.countListener != null) {
      if (holder.outer.checkListener != null) {
        if (!holder.checkBox.isChecked()) {
          good.setIs_check(1);
          holder.checkBox.setChecked(true);
          holder.outer.checkListener.onCheck("" + good.getStock_id(), holder.checkBox.isChecked(), index);
        }
      }
      // onCount gets the new value before the model changes, so during the callback good still
      // holds the old qty.
      holder.outer.countListener.onCount(good.getQty() + 1, index, position);
      // 临时状态，更新数据
      good.setQty(good.getQty() + 1);
      holder.queryEdit.setText(String.valueOf(good.getQty()));
      // 状态恢复
      holder.subView.setEnabled(true);
    }
  }
}
