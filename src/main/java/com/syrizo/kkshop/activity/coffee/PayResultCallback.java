/*
 * Relays PaymentHelper results to the order screen: success runs onPaySuccess, which clears the
 * cart and closes the screen, failure shows a toast, and cancel does nothing.
 */
package com.syrizo.kkshop.activity.coffee;

import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.pay.PaymentHelper;

class PayResultCallback implements PaymentHelper.PayCallback {
  final CoffeeOrderInfoActivity activity;

  PayResultCallback(CoffeeOrderInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPaySuccess() {
    this.activity.onPaySuccess();
  }

  @Override
  public void onPayFailure() {
    ToastUtil.show(this.activity, "支付失败");
  }

  @Override
  public void onPayCancel() {
  }
}
