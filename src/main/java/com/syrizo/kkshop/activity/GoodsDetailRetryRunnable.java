/*
 * Runnable that, when run, switches the GoodsDetailActivity to its error view and then hides the
 * loading indicator, in that order.
 */
package com.syrizo.kkshop.activity;

import cn.jiajixin.nuwa.Hack;

class GoodsDetailRetryRunnable implements Runnable {
    final GoodsDetailActivity activity;

    GoodsDetailRetryRunnable(GoodsDetailActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        activity.showErrorView();
        activity.hideLoading();
    }
}
