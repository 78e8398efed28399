package com.syrizo.kkshop.activity;

import android.widget.ScrollView;

import cn.jiajixin.nuwa.Hack;

class GoodsDetailScrollRunnable implements Runnable {
    final GoodsDetailActivity activity;

    GoodsDetailScrollRunnable(GoodsDetailActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        // Jump the scroll view to its bottom, then have the container slide to its bottom page.
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        activity.scrollContainer.startAnimation();
    }
}
