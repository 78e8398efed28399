package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.param.OrderOperationParam;

class GoodsConfirmSubmitListener extends ThrottledClickListener {

    private final GoodsConfirmActivity activity;

    GoodsConfirmSubmitListener(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        // Each cancel builds a new param that carries only this order's number.
        activity.operationParam = new OrderOperationParam();
        activity.operationParam.setOrder_no(activity.goodOrder.getOrder_no());
        activity.presenter.cancelOrder(activity.operationParam);
        activity.showLoading();
        // The request is sent and loading is shown before the finished result is set and the screen
        // finishes.
        activity.setFinishedResult();
        activity.finish();
    }
}
