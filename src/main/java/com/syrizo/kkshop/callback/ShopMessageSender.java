/*
 * Forwards ShopApi callback results to its Handler as Messages whose what is the result code and
 * whose obj is the payload.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

class ShopMessageSender implements MessageSink {
    final ShopApi owner;

    ShopMessageSender(ShopApi owner){
        this.owner = owner;
    }

    @Override
    public void dispatch(int what, Object message) {
        // Results are dropped when no handler is set, instead of throwing.
        if(owner.handler != null){
            Message msg = owner.handler.obtainMessage();
            msg.what = what;
            msg.obj = message;
            owner.handler.sendMessage(msg);
        }
    }
}
