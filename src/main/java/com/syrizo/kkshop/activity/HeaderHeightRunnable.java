/*
 * Copies the image pager's measured height into both scrollThreshold and titleSwitchOffset on the
 * GoodsDetailActivity.
 */
package com.syrizo.kkshop.activity;

import cn.jiajixin.nuwa.Hack;

class HeaderHeightRunnable implements Runnable {
    final GoodsDetailActivity activity;

    HeaderHeightRunnable(GoodsDetailActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        // The measured height is 0 until the pager has been measured, so this must run after
        // layout.
        activity.scrollThreshold = activity.imageViewPager.getMeasuredHeight();
        activity.titleSwitchOffset = activity.scrollThreshold;
    }
}
