/*
 * Reports a SocialRequests reply for the entry at index while keeping the boolean it was created
 * with. On status 1 it sends a TopVo with that index and the negated flag as message 146 straight
 * to the host handler. Other statuses dispatch 147 with the server message. JSON failures and
 * errors other than 505 dispatch 147 with an empty string, while 505 keeps its message.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.TopVo;

import org.json.JSONException;
import org.json.JSONObject;

class TopVoCallback implements ApiCallback {

    private final int index;
    private final boolean top;
    private final SocialRequests host;

    TopVoCallback(SocialRequests host, int index, boolean top) {
        this.host = host;
        this.index = index;
        this.top = top;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            int status = json.optInt("status");
            if (status == 1) {
                Message msg = host.handler.obtainMessage();
                // The flag is inverted on success, so a callback built with top true sends
                // TopVo(index, false).
                msg.obj = new TopVo(index, !top);
                msg.what = 146;
                msg.sendToTarget();
            } else {
                host.listener.dispatch(147, json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            host.listener.dispatch(147, "");
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (errorCode == 505)
            host.listener.dispatch(errorCode, message);
        else
            host.listener.dispatch(147, "");
    }

    @Override
    public void onCode(int code) {

    }
}
