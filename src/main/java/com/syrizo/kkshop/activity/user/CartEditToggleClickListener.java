/*
 * Toggles the cart between two list modes, with the button's Boolean tag holding the current mode
 * and its text updated to match.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class CartEditToggleClickListener extends ThrottledClickListener {
    final ShopingCartActivity activity;

    CartEditToggleClickListener(final ShopingCartActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        // Only an explicit false tag enters this branch; a null tag falls to the else branch, so
        // the first click sets the tag to false.
        if (v.getTag() != null && !(Boolean) v.getTag()) {
            activity.orderPending = true;
            activity.adapter.setChildType(0);
            activity.adapter.notifyDataSetChanged();
            v.setTag(true);
            activity.titleEdit.setText("编辑");
            // Loading is shown only when pendingTimes is not empty.
            if (activity.pendingTimes.size() > 0)
                activity.showLoading();
        } else {
            activity.adapter.setChildType(1);
            activity.adapter.notifyDataSetChanged();
            v.setTag(false);
            activity.titleEdit.setText("完成");
            activity.orderPending = false;
        }
    }
}
