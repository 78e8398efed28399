/*
 * On each Timer tick, sends a message with what code 101 to the index fragment's handler2, so
 * handler2's thread does the work instead of the Timer's own thread.
 */
package com.syrizo.kkshop.fragment;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
    final IndexFragment fragment;

    AutoScrollTask(IndexFragment fragment) {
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
