package com.syrizo.kkshop.group;

import com.syrizo.kkshop.model.param.CommonParam;

class ReloadGoodsStockTask implements Runnable {

    final GroupGoodsDetailActivity activity;

    ReloadGoodsStockTask(GroupGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When discounted, the countdown is pinned at zero and stopped. Otherwise it stops and the
        // detail is reloaded for stockId.
        if (activity.discounted) {
            activity.countDownView.setTime(0, 0, 0);
            activity.countDownView.stop();
        } else {
            activity.countDownView.stop();
            activity.commonParam = new CommonParam();
            activity.commonParam.setStock_id(activity.stockId);
            activity.goodsPresenter.getGroupbuyInfo(activity.commonParam);
        }
    }

}
