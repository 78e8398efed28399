/*
 * Confirms receipt of one group-buy order. It sends the request through the presenter, marks the
 * order's row finished locally on the all or success tab, and then closes the dialog. The order
 * and row position are captured when the listener is built.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.param.OrderOperationParam;
import com.syrizo.kkshop.model.user.GoodOrderVo;

class GroupOrderFinishListener extends ThrottledClickListener {

    private final GroupOrderActivity activity;
    private final GoodOrderVo order;
    private final int position;

    GroupOrderFinishListener(GroupOrderActivity activity, GoodOrderVo order, int position) {
        this.activity = activity;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        activity.requestState = 1;
        activity.orderOperationParam = new OrderOperationParam();
        activity.orderOperationParam.setOrder_no(order.getOrder_no());
        activity.orderPresenter.confirmReceipt(activity.orderOperationParam);
        // 修改本地数据为已完成
        if (activity.currentTab == 0 && activity.allAdapter != null) {
            activity.allAdapter.getOrders().get(position).setStatus_key("finished");
            activity.allAdapter.notifyDataSetChanged();
        }
        if (activity.currentTab == 2 && activity.successAdapter != null && activity.successAdapter.getOrders() != null && activity.successAdapter.getOrders().size() > 0) {
            activity.successAdapter.getOrders().get(position).setStatus_key("finished");
            activity.successAdapter.notifyDataSetChanged();
        }
        activity.materialDialog.dismiss();
        activity.materialDialog = null;
    }
}
