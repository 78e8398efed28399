/*
 * When a SocialRequests response has status 1, dispatches the server message as code 109; any
 * other status dispatches nothing. A non-JSON body, or an error other than 505, dispatches 110
 * with an empty string, while 505 passes through with its message.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import org.json.JSONException;
import org.json.JSONObject;

class SimpleMessageCallback110 implements ApiCallback {

    private final SocialRequests host;

    SimpleMessageCallback110(SocialRequests params) {
        host = params;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            int status = json.optInt("status");
            if (status == 1) {
                host.listener.dispatch(109,
                        json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            host.listener.dispatch(110, "");
        }
    }

    @Override
    public void onError(int code, String message) {
        if (code == 505)
            host.listener.dispatch(code, message);
        else
            host.listener.dispatch(110, "");
    }

    @Override
    public void onCode(int code) {

    }
}
