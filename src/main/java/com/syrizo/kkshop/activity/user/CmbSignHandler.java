package com.syrizo.kkshop.activity.user;

import com.github.lzyzsd.jsbridge.a_2;
import com.github.lzyzsd.jsbridge.f;
import com.syrizo.kkshop.util.LogUtil;

/**
 * Takes the bank page's "initCmbSignNetPay" call, whose data carries the payment state as JSON
 * (pay_status), and hands it to the pay screen.
 */
class CmbSignHandler implements a_2 {
    final CmbPayActivity activity;

    CmbSignHandler(CmbPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String data, f function) {
        LogUtil.log("dev-----", "initCmbSignNetPay: " + data);
        activity.handlePayStatus(data);
    }
}
