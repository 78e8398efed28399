/*
 * Dismiss callback for a popup over the index fragment; it fires however the popup is closed and
 * restores groupLayout.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;
import android.widget.PopupWindow;

import cn.jiajixin.nuwa.Hack;

class IndexPopupDismissListener implements PopupWindow.OnDismissListener {
    final IndexFragment fragment;

    IndexPopupDismissListener(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onDismiss() {
        // dismissing the popup shows groupLayout again.
        this.fragment.groupLayout.setVisibility(View.VISIBLE);
    }
}
