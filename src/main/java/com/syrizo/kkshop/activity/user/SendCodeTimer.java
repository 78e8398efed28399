/*
 * Counts down on ChangePayPwdActivity's send-code text, showing the seconds left on each tick,
 * then re-enables the text with a fixed label when it finishes.
 */
package com.syrizo.kkshop.activity.user;

import android.os.CountDownTimer;

class SendCodeTimer extends CountDownTimer {
    final ChangePayPwdActivity activity;

     SendCodeTimer(ChangePayPwdActivity activity, long l, long l1) {
        super(l, l1);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeText.setEnabled(true);
        activity.sendCodeText.setText("\u53D1\u9001\u9A8C\u8BC1\u7801");
    }

    @Override
    public void onTick(long l){
        // Integer division truncates, so 59,500 ms left shows as 59.
        activity.sendCodeText.setText((new StringBuilder(String.valueOf(l / 1000L))).append("S\u540E\u91CD\u65B0\u53D1\u9001").toString());
    }
}
