/*
 * Delete button of a cart item row: if the tapped view is clickable and a deleteListener is set,
 * passes the stored position to it.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

/** 删除按钮 */
class PositionClickListener extends ThrottledClickListener {

  final CartExpandableAdapter.CartItemHolder holder;
  final int position;

  PositionClickListener(CartExpandableAdapter.CartItemHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override public void onClicked(View v) {
    // A view made non-clickable ignores the tap here.
    if (v.isClickable() && holder.outer.deleteListener != null) {
      holder.outer.deleteListener.onDelete(position);
    }
  }
}
