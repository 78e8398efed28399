/*
 * Click handler that passes each onClicked call to the BaseSwipeBackActivity's onRetry.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class SwipeBackClickListener extends ThrottledClickListener {
    final BaseSwipeBackActivity activity;

    SwipeBackClickListener(BaseSwipeBackActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        activity.onRetry();
    }
}
