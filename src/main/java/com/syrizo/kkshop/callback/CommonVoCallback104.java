/*
 * Parses an ApiClient body into a CommonVo and dispatches it as code 104 through responseListener;
 * unlike the code 100 variant, the body is not logged. Non-JSON bodies dispatch 0 with an empty
 * string. Errors pass their code and message through, and the message is logged afterwards.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

class CommonVoCallback104 extends BaseCallback {
    private final ApiClient host;

    CommonVoCallback104(ApiClient host) {
        this.host = host;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            CommonVo commonVo = new CommonVo(json);
            host.responseListener.dispatch(104, commonVo);
        } catch (JSONException e) {
            host.responseListener.dispatch(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {
        host.responseListener.dispatch(i, s);
        Log.i("TEST", s);
    }
}
