/*
 * Confirms receipt of the screen's current order by building a parameter that holds only its order
 * number and sending it through the presenter. It then shows loading and closes the confirm
 * dialog.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.param.OrderOperationParam;

class GoodsConfirmOkListener extends ThrottledClickListener {

    private final GoodsConfirmActivity activity;

    GoodsConfirmOkListener(GoodsConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        // A new object is built on each click, so no fields from an earlier operation carry over.
        activity.operationParam = new OrderOperationParam();
        activity.operationParam.setOrder_no(activity.goodOrder.getOrder_no());
        activity.presenter.confirmReceipt(activity.operationParam);
        activity.showLoading();
        activity.confirmReceiveDialog.dismiss();
        activity.confirmReceiveDialog = null;
    }
}
