/*
 * Turns a SocialRequests response into a yes/no result for the listener. A body whose status is 1
 * dispatches true under code 1002, and any other status dispatches false. A missing status reads
 * as 0 and so gives false. Unparseable bodies dispatch 0, and transport errors pass through with
 * their own code.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import cn.jiajixin.nuwa.Hack;

import org.json.JSONException;
import org.json.JSONObject;

class ActionStatusCallback extends BaseCallback {

    private final SocialRequests host;

    ActionStatusCallback(SocialRequests host) {
        this.host = host;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            int status = json.optInt("status");
            host.listener.dispatch(1002, status == 1);
        } catch (JSONException e) {
            host.listener.dispatch(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {
        host.listener.dispatch(i, s);
        Log.i("TEST", s);
    }
}
