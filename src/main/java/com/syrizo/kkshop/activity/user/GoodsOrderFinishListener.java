/*
 * Confirms receipt of one order from the order list. It sends the request, marks the row finished
 * locally on the all or shipped tab without waiting for a reply, and then closes the confirm
 * dialog. The order and its row position are fixed when the listener is built.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.param.OrderOperationParam;
import com.syrizo.kkshop.model.user.GoodOrderVo;

class GoodsOrderFinishListener extends ThrottledClickListener {

    private final GoodsOrderActivity activity;
    private final GoodOrderVo order;
    private final int position;

    GoodsOrderFinishListener(GoodsOrderActivity activity, GoodOrderVo order, int position) {
        this.activity = activity;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        activity.loadState = 1;
        activity.operationParam = new OrderOperationParam();
        activity.operationParam.setOrder_no(order.getOrder_no());
        activity.orderPresenter.confirmReceipt(activity.operationParam);
        // The local update runs only on tab 0 or tab 2, and only for a non-empty list. The
        // position must still index that list, or get throws IndexOutOfBoundsException. Tabs 1 and
        // 3 change nothing locally.
        if (activity.currentTab == 0 && activity.allAdapter != null && activity.allAdapter.getOrders() != null && activity.allAdapter.getOrders().size() > 0) {
            activity.allAdapter.getOrders().get(position).setStatus_key("finished");
            activity.allAdapter.notifyDataSetChanged();
        }
        if (activity.currentTab == 2 && activity.shippedAdapter != null && activity.shippedAdapter.getOrders() != null && activity.shippedAdapter.getOrders().size() > 0) {
            activity.shippedAdapter.getOrders().get(position).setStatus_key("finished");
            activity.shippedAdapter.notifyDataSetChanged();
        }
        activity.confirmDialog.dismiss();
        activity.confirmDialog = null;
    }
}
