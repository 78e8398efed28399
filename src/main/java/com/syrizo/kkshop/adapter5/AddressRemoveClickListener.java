/*
 * Throttled click handler that forwards a tap to the address adapter's listener as onModify,
 * passing the row position fixed when the handler was built.
 */
package com.syrizo.kkshop.adapter5;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class AddressRemoveClickListener extends ThrottledClickListener {
    final AddressAdapter holder;
    final int position;

    AddressRemoveClickListener(AddressAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        holder.listener.onModify(position);
    }
}
