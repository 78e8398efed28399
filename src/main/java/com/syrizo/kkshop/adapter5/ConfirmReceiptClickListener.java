/*
 * Throttled click handler that calls onConfirmReceipt on the return-order adapter's listener,
 * which it reads at click time; no row data is passed.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class ConfirmReceiptClickListener extends ThrottledClickListener {
    final ReturnOrderAdapter adapter;

    ConfirmReceiptClickListener(ReturnOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClicked(View v) {
        adapter.listener.onConfirmReceipt();
    }
}
