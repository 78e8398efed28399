package com.syrizo.kkshop.activity;

import android.os.CountDownTimer;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.util.ToastUtil;

/**
 * 处理二维码扫描超时、尚未发现二维码的倒计时器
 */
class QrScanTimeoutTimer extends CountDownTimer {
    final CaptureActivity activity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    QrScanTimeoutTimer(CaptureActivity activity, long millisInFuture,
                       long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Intermediate ticks are not used; only the final timeout matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A code was found before the timeout, so the screen is left as it is.
        if (activity.scanned) {     // 扫描了二维码
            return;
        }
        // Quit the decode handler before closing the camera, and null the field so a later null
        // check does not quit it twice.
        if (activity.decodeHandler != null) {
            activity.decodeHandler.quitSynchronously();
            activity.decodeHandler = null;
        }
        activity.cameraManager.closeDriver();
        ToastUtil.show(activity, "未发现二维码");
        activity.finish();
    }
}
