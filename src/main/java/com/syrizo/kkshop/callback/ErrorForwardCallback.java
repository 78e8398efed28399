/*
 * Forwards request errors to the SocialRequests listener: code 505 passes through with its
 * message, and any other code becomes 106 with an empty message. A successful body is only parsed
 * for its status, and nothing is dispatched for it.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import org.json.JSONException;
import org.json.JSONObject;

class ErrorForwardCallback implements ApiCallback {
    private final SocialRequests host;

    ErrorForwardCallback(SocialRequests host) {
        this.host = host;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String json) {
        try {
            new JSONObject(json).optInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (errorCode == 505) {
            host.listener.dispatch(errorCode, message);
        } else {
            host.listener.dispatch(106, "");
        }
    }

    @Override
    public void onCode(int code) {

    }
}
