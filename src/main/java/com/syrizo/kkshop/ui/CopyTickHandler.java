package com.syrizo.kkshop.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs RushBuyCountDownTimerViewCopy's once-a-second tick on the thread that built the view. The
 * view is held weakly, as RushBuyCountDownTimerView.TickHandler holds its own.
 */
class CopyTickHandler extends Handler {
    final WeakReference<RushBuyCountDownTimerViewCopy> viewRef;

    CopyTickHandler(RushBuyCountDownTimerViewCopy view) {
        viewRef = new WeakReference<RushBuyCountDownTimerViewCopy>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        RushBuyCountDownTimerViewCopy view = viewRef.get();
        if (view != null)
            view.tick();
    }
}
