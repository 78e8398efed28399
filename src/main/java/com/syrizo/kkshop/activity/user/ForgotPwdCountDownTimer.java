/*
 * Drives the countdown on the forgot-password code button, showing the whole seconds left on each
 * tick and restoring the send text and enabled state when time runs out.
 */
package com.syrizo.kkshop.activity.user;

import android.os.CountDownTimer;

class ForgotPwdCountDownTimer extends CountDownTimer {

    private final ForgotPwdActivity activity;

    ForgotPwdCountDownTimer(ForgotPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,500 ms left shows as 59.
        activity.getCodeText.setText(millisUntilFinished / 1000 + "S后重新发送");
    }

    @Override
    public void onFinish() {
        activity.getCodeText.setEnabled(true);
        activity.getCodeText.setText("发送验证码");
    }
}
