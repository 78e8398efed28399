/*
 * Click handler that only dismisses the GoodsDetailActivity's dialog. Unlike the variant that also
 * clears the field, the activity's dialog field still points at the dismissed dialog afterwards.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class GoodsDetailDismissClickListener extends ThrottledClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailDismissClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        activity.dialog.dismiss();
    }
}
