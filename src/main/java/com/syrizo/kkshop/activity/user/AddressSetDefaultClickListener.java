/*
 * Deletes the address at a list position, not just the default one, after adjusting the stored
 * "tagint" index so it still points at the same entry once the list shrinks. It marks the request
 * as type 1, shows loading, sends the delete through the presenter and closes the delete dialog.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Context;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.param.OperateAddressParam;

class AddressSetDefaultClickListener extends ThrottledClickListener {
    final AddressManagerActivity activity;
    /**
     * Index into activity.addressList; it must be valid there or get() throws.
     */
    final int position;

    AddressSetDefaultClickListener(final AddressManagerActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        int tagIndex = activity.getSharedPreferences("is_remain", Context.MODE_PRIVATE).getInt("tagint", 1000);
        // Cases: stored 1, position 1 becomes 100; stored 3, position 1 becomes 2; stored 0,
        // position 2 stays 0.
        if (tagIndex == position) {
            activity.getSharedPreferences("is_remain", Context.MODE_PRIVATE).edit().putInt("tagint", 100).commit();
        } else if (tagIndex > position) {
            activity.getSharedPreferences("is_remain", Context.MODE_PRIVATE).edit().putInt("tagint", tagIndex - 1).commit();
        }

        // Decided from the value read before the writes above, so a stored 100 is written again as
        // 100.
        if (tagIndex == 100) {
            activity.getSharedPreferences("is_remain", Context.MODE_PRIVATE).edit().putInt("tagint", 100).commit();
        }

        activity.showLoading();
        activity.pendingOperation = 1;

        // Deleting the only address always resets the stored index to 100.
        if (activity.addressList.size() == 1) {
            activity.getSharedPreferences("is_remain", Context.MODE_PRIVATE).edit().putInt("tagint", 100).commit();
        }

        activity.addressToDelete = activity.addressList.get(position);
        OperateAddressParam param = new OperateAddressParam();
        // A null entry sends no request, yet loading has already been shown and the dialog still
        // closes.
        if (activity.addressToDelete != null) {
            param.setId(activity.addressToDelete.getId());
            activity.presenter.deleteAddress(param);
        }
        activity.deleteDialog.dismiss();
    }
}
