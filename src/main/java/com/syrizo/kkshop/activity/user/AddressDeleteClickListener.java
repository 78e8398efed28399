/*
 * Handles the delete dialog's confirm button: it shifts the stored "tagint" index down by one,
 * then asks the presenter to delete the default address and shows loading.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Context;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.param.OperateAddressParam;

class AddressDeleteClickListener extends ThrottledClickListener {
    final AddressManagerActivity activity;

    AddressDeleteClickListener(final AddressManagerActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        // With no stored value the default is 1000, so the write below stores 999; a stored 3
        // becomes 2.
        int tagIndex = activity.getSharedPreferences("is_remain", Context.MODE_PRIVATE).getInt("tagint", 1000);
        activity.getSharedPreferences("is_remain", Context.MODE_PRIVATE).edit().putInt("tagint", tagIndex - 1).commit();
        // The stored index is decremented even when there is no default address to delete.
        if (activity.defaultAddress != null) {
            activity.addressToDelete = activity.defaultAddress;
            // Marks the pending request as type 2, versus 1 in the set-default handler, so the two
            // delete paths can be told apart.
            activity.pendingOperation = 2;
            OperateAddressParam param = new OperateAddressParam();
            param.setId(activity.defaultAddress.getId());
            activity.presenter.deleteAddress(param);
            activity.showLoading();

        }
        // The dialog is dismissed whether or not a request was sent.
        activity.deleteDialog.dismiss();

    }
}
