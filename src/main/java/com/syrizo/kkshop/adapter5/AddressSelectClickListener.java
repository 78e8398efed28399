/*
 * Throttled click handler that reports a tap to the address adapter's listener as onCheck, passing
 * the row position fixed when the handler was built.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class AddressSelectClickListener extends ThrottledClickListener {
    final AddressAdapter holder;
    final int position;
    AddressSelectClickListener(AddressAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        holder.listener.onCheck(position);
    }
}
