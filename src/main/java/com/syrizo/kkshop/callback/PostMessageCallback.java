/*
 * Reports a SocialRequests action result together with the caller's arg. On status 1 it sends a
 * Message with what 113, the server message as obj and arg in arg1 straight to the host handler.
 * Other statuses send nothing. JSON failures and errors other than 505 dispatch 114, while 505
 * passes through with its message.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import org.json.JSONException;
import org.json.JSONObject;

class PostMessageCallback implements ApiCallback {
    private final SocialRequests host;
    /**
     * Echoed back unchanged in arg1 of the success message.
     */
    private final int arg;

    PostMessageCallback(SocialRequests host, int arg) {
        this.host = host;
        this.arg = arg;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            int status = json.optInt("status");
            if (status == 1) {
                Message msg = host.handler.obtainMessage();
                msg.obj = json.optString("message");
                msg.arg1 = arg;
                msg.what = 113;
                msg.sendToTarget();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            host.listener.dispatch(114, "");
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (errorCode == 505)
            host.listener.dispatch(errorCode, message);
        else
            host.listener.dispatch(114, "");
    }

    @Override
    public void onCode(int code) {

    }
}
