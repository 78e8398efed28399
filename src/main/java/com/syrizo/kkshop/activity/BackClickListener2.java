/*
 * Click handler bound to a BaseSwipeBackActivity. Each onClicked call goes to the activity's
 * onBackPressed, so the activity's normal back handling runs.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class BackClickListener2 extends ThrottledClickListener {
    final BaseSwipeBackActivity activity;

    BackClickListener2(BaseSwipeBackActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        activity.onBackPressed();
    }
}
