/*
 * Works like PostMessageCallback but with 115 for success and 116 for failure, and it also reports
 * non-1 statuses, dispatching 116 with the server message. Success sends a Message straight to the
 * host handler with arg in arg1 and the server message as obj. JSON failures and errors other than
 * 505 dispatch 116 with an empty string; 505 keeps its message.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import org.json.JSONException;
import org.json.JSONObject;

class PostMessageWithArgCallback implements ApiCallback {
    private final SocialRequests host;
    private final int arg;

    PostMessageWithArgCallback(SocialRequests host, int arg) {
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
                msg.arg1 = arg;
                msg.obj = json.optString("message");
                msg.what = 115;
                msg.sendToTarget();
            } else {
                host.listener.dispatch(116, json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            host.listener.dispatch(116, "");
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (errorCode == 505)
            host.listener.dispatch(errorCode, message);
        else
            host.listener.dispatch(116, "");
    }

    @Override
    public void onCode(int code) {

    }
}
