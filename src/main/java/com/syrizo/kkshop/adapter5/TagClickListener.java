/*
 * Sends the GoodVo stored as the tapped view's tag to the outer adapter's goodClickListener. A
 * null tag is ignored.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

/** 选择商铺的监听时间 */
class TagClickListener extends ThrottledClickListener {

  final CartExpandableAdapter.CartSwipeHolder holder;
  final CartExpandableAdapter adapter;

  TagClickListener(CartExpandableAdapter.CartSwipeHolder holder, CartExpandableAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override public void onClicked(View v) {
    if (v.getTag() != null) {
      // A tag of another type or an unset goodClickListener throws inside this block, and the
      // exception is only printed.
      try {
        GoodVo privilegeCode = (GoodVo) v.getTag();
        holder.outer.goodClickListener.onGoodClick(privilegeCode);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
