/*
 * Dismisses the popup window it was given when clicked. It does the same as
 * PopupDismissClickListener and reads nothing from the activity.
 */
package com.syrizo.kkshop.group;

import android.view.View;
import android.widget.PopupWindow;

import com.syrizo.kkshop.ThrottledClickListener;

class PopupCancelClickListener extends ThrottledClickListener {

    final GroupGoodsDetailActivity activity;
    final PopupWindow popupWindow;

    PopupCancelClickListener(GroupGoodsDetailActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClicked(final View v) {
        popupWindow.dismiss();
    }

}
