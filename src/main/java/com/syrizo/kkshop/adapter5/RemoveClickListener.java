/*
 * Passes the bound good to the outer adapter's goodClickListener on click. Any exception,
 * including one raised by an unset listener, is caught and only printed. In that case the click
 * has no visible effect.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;

/** 点击删除店铺的监听事件 */
class RemoveClickListener extends ThrottledClickListener {

  final CartExpandableAdapter.CartItemHolder holder;
  final GoodVo good;

  RemoveClickListener(CartExpandableAdapter.CartItemHolder holder, GoodVo good) {
    this.holder = holder;
    this.good = good;
  }

  @Override public void onClicked(View v) {
    try {
      holder.outer.goodClickListener.onGoodClick(good);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
