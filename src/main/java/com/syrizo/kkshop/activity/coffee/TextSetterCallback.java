/*
 * Shows each total text from CartGoodsAdapter in the detail activity's countText view.
 */
package com.syrizo.kkshop.activity.coffee;

import com.syrizo.kkshop.adapter.CartGoodsAdapter;

class TextSetterCallback implements CartGoodsAdapter.TotalListener {
  final CoffeeDeatilActivity activity;

  TextSetterCallback(CoffeeDeatilActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTotalChanged(String text) {
    activity.countText.setText(text);
  }
}
