/*
 * Does the same as AutoScrollTask: every Timer tick sends message code 101 to the fragment's
 * handler2 rather than doing the work on the Timer's background thread.
 */
package com.syrizo.kkshop.fragment;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import java.util.TimerTask;

class AutoScrollTimerTask extends TimerTask {
    final IndexFragment fragment;

    AutoScrollTimerTask(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        Message message = new Message();
        message.what = 101;
        this.fragment.handler2.sendMessage(message);
    }
}
