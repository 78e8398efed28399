/*
 * Builds a JpushSetVo from the reply's "data" object when one is present and reports it under code
 * 171. When "data" is absent, null is reported under code 171. Unparseable replies become code 0
 * with an empty string. Every transport error becomes code 172 and is also logged.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.JpushSetVo;
import com.syrizo.kkshop.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class JpushSetCallback extends BaseCallback {
    final ApiClient host;

    JpushSetCallback(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            // obj stays null unless a "data" object exists, so listeners handling code 171 must
            // accept a null payload.
            Object obj = null;
            if (jsonobject.optJSONObject("data") != null) {
                JpushSetVo jpushsetvo = new JpushSetVo(jsonobject
                        .optJSONObject("data"));
                obj = jpushsetvo;
            }
            host.responseListener.onResult(171, obj);
        } catch (JSONException jsonexception) {

            host.responseListener.onResult(0, "");
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The server's errorCode is dropped. Every error reaches the listener as 172 with only its
        // message.
        host.responseListener.onResult(172, errorMessage);
        LogUtil.log("test_l", "error");
    }
}
