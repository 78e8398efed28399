/*
 * Closes the activity's weChatDialog and clears the field, so weChatDialog must be non-null when
 * this click arrives.
 */
package com.syrizo.kkshop.group;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class DismissDialogClickListener extends ThrottledClickListener {

    final GroupGoodsDetailActivity activity;

    DismissDialogClickListener(GroupGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.weChatDialog.dismiss();
        activity.weChatDialog = null;
    }

}
