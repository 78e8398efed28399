/*
 * Adapts MessageSink to the CountryPavilionApi's Handler, wrapping each result in an Android
 * Message whose what is the result code and whose obj is the payload.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

class CountryMessageSender implements MessageSink {
    final CountryPavilionApi owner;

    CountryMessageSender(CountryPavilionApi owner){
        this.owner = owner;
    }

    @Override
    public void dispatch(int what, Object message) {
        // When the owner has no handler, the result is dropped instead of throwing.
        if(owner.handler != null){
            Message msg = owner.handler.obtainMessage();
            msg.what = what;
            msg.obj = message;
            owner.handler.sendMessage(msg);
        }
    }
}
