/*
 * Delete action of a cart swipe row: when the tapped view is clickable and deleteListener is
 * present, sends the stored position to it.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

/** 删除监听事件 */
class PositionSelectListener extends ThrottledClickListener {

  final CartExpandableAdapter.CartSwipeHolder holder;
  final int position;

  PositionSelectListener(CartExpandableAdapter.CartSwipeHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override public void onClicked(View v) {
    // Both conditions must hold; a non-clickable view or a null listener makes the tap a no-op.
    if (v.isClickable() && holder.outer.deleteListener != null) {
      holder.outer.deleteListener.onDelete(position);
    }
  }
}
