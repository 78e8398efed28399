/*
 * Throttled click handler that calls onReturnGoods on the return-order adapter's listener, which
 * it reads at click time; no row data is passed.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class ReturnGoodsClickListener extends ThrottledClickListener {
    final ReturnOrderAdapter adapter;

    ReturnGoodsClickListener(ReturnOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClicked(View v) {
        adapter.listener.onReturnGoods();
    }
}
