/*
 * Reports a plain success or failure to the SocialRequests listener. Status 1 dispatches 148 with
 * an empty string, and any other status dispatches 149 with the server message. Non-JSON bodies
 * and errors other than 505 dispatch 149 with an empty string; 505 keeps its own code and message.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import org.json.JSONException;
import org.json.JSONObject;

class SimpleResultCallback implements ApiCallback {

    private final SocialRequests host;

    SimpleResultCallback(SocialRequests params) {
        host = params;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            int status = json.optInt("status");
            if (status == 1) {
                host.listener.dispatch(148, "");
            } else {
                host.listener.dispatch(149, json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            host.listener.dispatch(149, "");
        }

    }

    @Override
    public void onError(int errorCode, String message) {
        if (errorCode == 505)
            host.listener.dispatch(errorCode, message);
        else
            host.listener.dispatch(149, "");
    }

    @Override
    public void onCode(int code) {

    }

}
