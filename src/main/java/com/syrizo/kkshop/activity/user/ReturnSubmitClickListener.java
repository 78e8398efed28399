/*
 * Collects the return-shipment form. It copies the remark, the tracking number and the return
 * record's id into the ReturnBackGoodParam it was given, then sends it through
 * activity.requester.sendBackGoods and shows loading. The shipping company code is not read here;
 * it must already be on param, and ShipSelectListener writes it there on each spinner selection.
 */
package com.syrizo.kkshop.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.param.ReturnBackGoodParam;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ToastUtil;

class ReturnSubmitClickListener extends ThrottledClickListener {

    final ReturnStatusDetailActivity activity;

    final EditText markInput;

    final EditText numberInput;

    final ReturnBackGoodParam param;


    ReturnSubmitClickListener(ReturnStatusDetailActivity activity, ReturnBackGoodParam param, EditText markInput, EditText numberInput) {
        this.activity = activity;
        this.param = param;
        this.markInput = markInput;
        this.numberInput = numberInput;
    }

    @Override
    public void onClicked(View v) {
        // The fields are copied before the check below, so a rejected submit still leaves them on
        // param.
        param.setBuyer_sendback_mark(markInput.getText().toString());
        param.setBuyer_shipping_no(numberInput.getText().toString());
        param.setId(activity.returnGood.getGoodsDetail_pullback_id());
        // Only the tracking number is required, and an empty remark is sent as "".
        // TextUtils.isEmpty does not trim, so a number made only of spaces passes.
        if (TextUtils.isEmpty(param.getBuyer_shipping_no())) {
            ToastUtil.show(activity, "请输入物流单号");
        } else {
            // Logs the code already on param to show which carrier is being sent.
            LogUtil.log("Return", "code:" + param.getBuyer_shipping_code());
            LogUtil.log("Return", "number:" + param.getBuyer_shipping_no());
            LogUtil.log("Return", "mark:" + param.getBuyer_sendback_mark());
            LogUtil.log("Return", "return_id:" + activity.returnGood.getGoodsDetail_pullback_id());
            activity.requester.sendBackGoods(param);
            activity.showLoading();
        }

    }
}
