/*
 * When run, stops the GoodsDetailActivity's countdown. If the discount has ended, the countdown is
 * zeroed; otherwise fresh goods info is requested through the presenter.
 */
package com.syrizo.kkshop.activity;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.param.CommonParam;

class GoodsDetailSkuRunnable implements Runnable {
    final GoodsDetailActivity activity;

    GoodsDetailSkuRunnable(GoodsDetailActivity activity) {
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {

        if (activity.discountEnded) {
            activity.countDownView.setTime(0, 0, 0);
            activity.countDownView.stop();
        } else {
            activity.countDownView.stop();
            // A new CommonParam keyed by goodsId is stored on the activity before the request,
            // replacing any earlier one.
            activity.commonParam = new CommonParam();
            activity.commonParam.setId(activity.goodsId);
            activity.presenter.getGoodsInfo(activity.commonParam);
        }
    }
}
