/*
 * On press, shows a single-choice dialog of the activity's shippingNames with shippingIndex
 * pre-checked. ShippingChoiceListener applies each tap, ShippingSelectListener turns the chosen
 * index into shippingId on confirm, and ShippingCancelListener does nothing.
 */
package com.syrizo.kkshop.activity;

import android.app.AlertDialog;
import android.view.View;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.ComfirmOrderVo;

class ShippingDialogClickListener extends ThrottledClickListener {
    final KKMoneyOrderConfirmActivity activity;
    final ComfirmOrderVo order;

    ShippingDialogClickListener(KKMoneyOrderConfirmActivity activity, ComfirmOrderVo order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClicked(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity, R.style.whiteDilog);
        builder.setTitle("请选择快递方式");
        // With no names loaded the press does nothing, and no dialog appears.
        if (activity.shippingNames != null) {
            builder.setSingleChoiceItems(activity.shippingNames,
                    activity.shippingIndex, new ShippingChoiceListener(this));
            builder.setPositiveButton("确定", new ShippingSelectListener(this));
            builder.setNegativeButton("取消", new ShippingCancelListener(this));
            builder.show();
        }
    }
}
