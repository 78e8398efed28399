/*
 * Click handler for a CaptureActivity. Its onClicked only finishes that activity, which closes the
 * capture screen; this class does no other cleanup.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class CaptureCloseClickListener extends ThrottledClickListener {
    final CaptureActivity activity;

    CaptureCloseClickListener(CaptureActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        activity.finish();
    }
}
