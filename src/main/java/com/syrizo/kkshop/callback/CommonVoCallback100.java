/*
 * Parses any successful ApiClient body into a CommonVo and dispatches it as code 100 through the
 * client's responseListener. A body that is not JSON dispatches 0 with an empty string. Transport
 * errors pass their own code and message through unchanged. The body and the error message are
 * logged under the TEST tag.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

class CommonVoCallback100 extends BaseCallback {
    private final ApiClient host;

    CommonVoCallback100(ApiClient host) {
        this.host = host;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        Log.i("TEST", responseBody);
        try {
            JSONObject json = new JSONObject(responseBody);
            CommonVo commonVo = new CommonVo(json);
            host.responseListener.dispatch(100, commonVo);
        } catch (JSONException e) {
            host.responseListener.dispatch(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {
        Log.i("TEST", s);
        host.responseListener.dispatch(i, s);
    }
}
