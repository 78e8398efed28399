/*
 * Implements MessageSink on top of ApiClient's Handler. Each dispatch sends a Message carrying
 * what and obj, and is dropped while that handler is null. The handler is read on every call.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

class MessageSender2 implements MessageSink {

    private final ApiClient holder;

    MessageSender2(ApiClient holder) {
        this.holder = holder;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void dispatch(int what, Object obj) {
        if (holder.handler != null) {
            Message msg = holder.handler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            holder.handler.sendMessage(msg);
        }
    }
}
