/*
 * Click handler that dismisses the GoodsDetailActivity's current dialog and then sets the
 * activity's dialog field to null.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class GoodsDetailDismissAndClearClickListener extends ThrottledClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailDismissAndClearClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        activity.dialog.dismiss();
        // The field is cleared after the dialog is dismissed, so later code on the activity finds
        // no dialog reference.
        activity.dialog = null;
    }
}
