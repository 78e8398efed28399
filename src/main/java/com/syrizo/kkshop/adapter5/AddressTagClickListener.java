/*
 * Throttled click handler whose action depends on the adapter's selectedIndex. In mode 1 it
 * reports the chosen address and stores the row position in private preferences. In any other mode
 * it asks the listener to delete that row.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.UserAddressVo;

class AddressTagClickListener extends ThrottledClickListener {
    final AddressAdapter holder;
    final UserAddressVo address;
    final int position;

    AddressTagClickListener(AddressAdapter holder, UserAddressVo address, int position) {
        this.holder = holder;
        this.address = address;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        if (holder.selectedIndex == 1) {
            // The value passed comes from the clicked view's tag, which must hold an Integer or
            // the cast fails.
            holder.listener.onCheckAddress(((Integer) v.getTag()), address);
            SharedPreferences.Editor editor = holder.context.getSharedPreferences("is_remain", Context.MODE_PRIVATE).edit();
            editor.putInt("tagint", position);
            // commit writes synchronously, so the stored position is saved before the handler
            // returns.
            editor.commit();
        } else {
            holder.listener.onDelete(position);
        }
    }
}
