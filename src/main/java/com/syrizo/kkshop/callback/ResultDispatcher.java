/*
 * Turns each dispatch call into an android.os.Message carrying the given what and obj and sends it
 * to the owner's handler; when that handler is null the result is dropped.
 */
package com.syrizo.kkshop.callback;

//消息转发
class ResultDispatcher implements MessageSink {

    final SocialRequests owner;

    ResultDispatcher(SocialRequests socialCallback) {
        this.owner = socialCallback;
    }

    @Override
    public void dispatch(int what, Object obj) {
        if(owner.handler != null){
            android.os.Message msg = owner.handler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            owner.handler.sendMessage(msg);
        }
    }
}
