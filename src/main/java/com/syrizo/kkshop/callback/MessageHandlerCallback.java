/*
 * Reports the outcome of a request whose reply carries "status" and "message". A status of 1 goes
 * straight to the responseListener as code 169 with the message. Every other outcome is posted to
 * the ApiClient's handler as message 170, with the constructor's int in arg1: another status,
 * unparseable JSON or a transport error.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MessageHandlerCallback extends BaseCallback {
    final ApiClient host;
    /**
     * Carried back in arg1 of every 170 message, so whatever handles it gets the int this callback
     * was created with.
     */
    final int argument;

    MessageHandlerCallback(ApiClient apiclient, int i) {
        host = apiclient;
        argument = i;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        Message message;
        try {
            JSONObject jsonobject = new JSONObject(response);
            // A missing "status" reads as 0, so the reply takes the handler path.
            if (jsonobject.optInt("status") == 1) {
                host.responseListener.onResult(169,
                        jsonobject.optString("message"));
                // Returning here keeps a successful reply from also sending a 170 message.
                return;
            }
            // Unlike the success path, failures go through the handler's message queue, so they
            // are handled on the handler's thread rather than the one calling onSuccess.
            message = host.handler.obtainMessage();
            message.what = 170;
            message.arg1 = argument;
            message.obj = jsonobject.optString("message");
            message.sendToTarget();
        } catch (JSONException jsonexception) {
            // A parse failure sends the same 170 message with an empty string, so the handler
            // cannot tell it from an empty server message.
            message = host.handler.obtainMessage();
            message.arg1 = argument;
            message.what = 170;
            message.obj = "";
            message.sendToTarget();
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Message message = host.handler.obtainMessage();
        message.arg1 = argument;
        message.what = 170;
        // The transport errorCode is not forwarded. Only the message reaches the handler.
        message.obj = errorMessage;
        message.sendToTarget();
        LogUtil.log("test_l", "error");
    }
}
