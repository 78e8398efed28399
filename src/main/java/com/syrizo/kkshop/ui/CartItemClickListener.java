package com.syrizo.kkshop.ui;

import com.syrizo.kkshop.adapter.CartGoodsAdapter;
import com.syrizo.kkshop.model.coffee.CateringsVo;

import java.util.List;

/**
 * Cart rows changed (add, subtract or delete): the panel recounts the total price and the count.
 */
class CartItemClickListener implements CartGoodsAdapter.CartListener {
    final CoffeeAddCartPanel panel;

    CartItemClickListener(CoffeeAddCartPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCartUpdated(List<CateringsVo> vos, int cartCount, String cartTotal) {
        panel.updateCartView();
    }
}
