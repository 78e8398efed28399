/*
 * Handles a tap on an address row: when the adapter's selectedIndex is 1, it reports the tapped
 * address to the adapter's listener and saves the row position. Any other selectedIndex asks the
 * listener to delete that position instead.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.UserAddressVo;

class AddressClickListener extends ThrottledClickListener {

    final AddressAdapter holder;
    final UserAddressVo address;
    final int position;

    AddressClickListener(AddressAdapter holder, UserAddressVo address, int position) {
        this.holder = holder;
        this.address = address;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        if (holder.selectedIndex==1) {
            // The view's tag is unboxed to int, so the tapped view must carry an Integer tag; a
            // null or non-Integer tag throws here.
            holder.listener.onCheckAddress((int) v.getTag(), address);
            SharedPreferences is_remain = holder.context.getSharedPreferences("is_remain", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = is_remain.edit();
            // The position is stored under "tagint" in the private "is_remain" preferences, and
            // commit writes it synchronously before the click returns.
            editor.putInt("tagint", position);
            editor.commit();

        } else {
            holder.listener.onDelete(position);
        }
    }
}
