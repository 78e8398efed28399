/*
 * Handles the payment outcome. On success it shows a toast and opens
 * GroupGoodsOrderCompleteActivity with the order number for group orders, or PaySuccessActivity
 * otherwise. It then returns RESULT_OK with "finished" true to the caller and finishes the
 * activity. Failure only shows a toast, and cancel does nothing.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.content.Intent;

import com.syrizo.kkshop.group.GroupGoodsOrderCompleteActivity;
import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.pay.PaymentHelper;

class PayResultListener implements PaymentHelper.PayCallback {

    final PayActivity activity;

    PayResultListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtil.show(activity, "支付成功");
        Intent toCompleteIntent;
        if (activity.isGroupOrder) {
            toCompleteIntent = new Intent(activity, GroupGoodsOrderCompleteActivity.class);
            toCompleteIntent.putExtra("order_no", activity.orderVo.getOrder_no());
        } else {
            toCompleteIntent = new Intent(activity, PaySuccessActivity.class);
        }
        // The result data is the activity's own launching intent, so the caller gets back the
        // extras it sent plus "finished".
        Intent intent = activity.getIntent();
        intent.putExtra("finished", true);
        // setResult comes before finish() so the caller receives RESULT_OK rather than the default
        // canceled result.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.startActivity(toCompleteIntent);
        activity.finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFailure() {
        ToastUtil.show(activity, "支付失败");

    }
}
