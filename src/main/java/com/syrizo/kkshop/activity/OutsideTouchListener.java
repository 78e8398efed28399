/*
 * Touch listener that consumes touches at or above moreButton's bottom edge and at or right of its
 * left edge; all other touches pass through.
 */
package com.syrizo.kkshop.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class OutsideTouchListener implements View.OnTouchListener {
    final GoodsDetailActivity activity;

    OutsideTouchListener(GoodsDetailActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int[] location = new int[2];
        activity.moreButton.getLocationOnScreen(location);
        // Example: a button at screen position (600, 100) with height 80 has its bottom at 180. A
        // touch at rawY 200 exceeds 180, so it is not consumed.
        if (event.getRawY() > location[1] + activity.moreButton.getMeasuredHeight() || event.getRawX() < location[0]) {
            // 点击区域外部，不消费事件
            return false;
        }
        return true;
    }
}
