/*
 * Handles the minus button of a cart item, and only when a countListener is set. With a quantity
 * above 1, it first checks the item if needed, then reports the lowered quantity and updates both
 * the model and the quantity field. At quantity 1 or less, it disables the minus button instead.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

/** 减号监听 */
class MinusClickListener extends ThrottledClickListener {

  final CartExpandableAdapter.CartItemHolder holder;
  final GoodVo good;
  final int index;
  final int position;

  MinusClickListener(CartExpandableAdapter.CartItemHolder holder, GoodVo good, int i, int j) {
    this.holder = holder;
    this.good = good;
    this.index = i;
    this.position = j;
  }

  @Override public void onClicked(View v) {
    if (holder.outer.countListener != null) {
      if (good.getQty() > 1) {

        if (holder.outer.checkListener != null) {
          // Changing the count also selects the item, and checkListener is told with the group
          // index.
          if (!holder.checkBox.isChecked()) {
            good.setIs_check(1);
            holder.checkBox.setChecked(true);
            holder.outer.checkListener.onCheck("" + good.getStock_id(), holder.checkBox.isChecked(),
                index);
          }
        }
        // When stock is below the quantity, the count drops straight to the stock: qty 5 with
        // store_num 3 reports 3, while qty 5 with store_num 8 reports 4.
        if (good.getStore_num() < good.getQty()) {
          holder.outer.countListener.onCount(good.getStore_num(), index, position);
          // 临时状态，更新数据
          good.setQty(good.getStore_num());
        } else {
          holder.outer.countListener.onCount(good.getQty() - 1, index, position);
          // 临时状态，更新数据
          good.setQty(good.getQty() - 1);
        }

        holder.queryEdit.setText(String.valueOf(good.getQty()));
      } else {

        // PlusClickListener enables this button again.
        holder.subView.setEnabled(false);
      }
    }
  }
}
