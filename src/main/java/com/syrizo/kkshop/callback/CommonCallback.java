/*
 * Wraps the whole JSON reply in a CommonVo and reports it to the ApiClient's responseListener
 * under code 104. An unparseable reply is reported as code 0 with an empty string. Transport
 * errors are forwarded unchanged.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

class CommonCallback extends BaseCallback {
    final ApiClient host;

    CommonCallback(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            CommonVo commonvo = new CommonVo(jsonobject);
            // No status check is made here, so the code is 104 whether the server reported success
            // or failure.
            host.responseListener.onResult(104, commonvo);
        } catch (JSONException jsonexception) {

            host.responseListener.onResult(0, "");
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        host.responseListener.onResult(errorCode, errorMessage);
    }
}
