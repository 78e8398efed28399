package com.syrizo.kkshop.group;

import com.syrizo.kkshop.model.param.CommonParam;

class ReloadGoodsStockTask implements Runnable {

    final GroupGoodsDetailActivity activity;

    ReloadGoodsStockTask(GroupGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When discounted, the countdown is reset to zero and restarted. Otherwise it restarts and
        // the detail is reloaded for stockId.
        if (activity.discounted) {
            activity.countDownView.setTime(0, 0, 0);
            activity.countDownView.scheduleTimer();
        } else {
            activity.countDownView.scheduleTimer();
            activity.commonParam = new CommonParam();
            activity.commonParam.setStock_id(activity.stockId);
            activity.goodsPresenter.loadGoodsDetail(activity.commonParam);
        }
    }

}
