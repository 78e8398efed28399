/*
 * MessageSink that turns each dispatch into an Android Message carrying the given what code and
 * object, and sends it to the owning CoffeeApiClient's handler, so results arrive on that
 * handler's thread; a null handler drops them.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

class HandlerMessageCallback implements MessageSink {

    final CoffeeApiClient owner;

    /**
     * Create a new instance
     *
     * @param owner CoffeeApiClient
     */
    HandlerMessageCallback(CoffeeApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void dispatch(int what, Object message) {
        if (owner.handler != null) {
            Message msg = owner.handler.obtainMessage();
            msg.what = what;
            msg.obj = message;
            owner.handler.sendMessage(msg);
        }
    }


}
