/*
 * Payment callback for an account top-up: success shows a toast and opens the success screen with
 * the charged account data, failure shows a toast, and cancellation does nothing.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.ChargeAccountVo;
import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.pay.PaymentHelper;

class ChargeResultCallback implements PaymentHelper.PayCallback {
    final AccountSumChargeActivity activity;
    /**
     * Passed on unchanged to the success screen as the "chargeAccountVo" extra.
     */
    final ChargeAccountVo chargeAccountVo;


    ChargeResultCallback(final AccountSumChargeActivity activity, final ChargeAccountVo chargeAccountVo) {
        this.activity = activity;
        this.chargeAccountVo = chargeAccountVo;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.show(activity, "充值成功");
        Intent intent = new Intent();
        intent.setClass(activity, AccountSumChargeSuccessActivity.class);
        intent.putExtra("chargeAccountVo", chargeAccountVo);
        // The charge activity is not finished here, so it stays below the success screen.
        activity.startActivity(intent);
    }

    @Override
    public void onPayFailure() {
        ToastUtil.show(activity, "充值失败");
    }

    /**
     * Cancelling produces no message and no navigation.
     */
    @Override
    public void onPayCancel() {
    }

}
