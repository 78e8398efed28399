/*
 * Builds a ReturnGoodVo from the reply's "data" member and reports it to the ApiClient's
 * responseListener under code 159. An unparseable reply becomes code 0 with an empty string.
 * Transport errors are forwarded with their own code and message.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.ReturnGoodVo;

import org.json.JSONException;
import org.json.JSONObject;

class ReturnGoodCallback extends BaseCallback {
    final ApiClient host;

    ReturnGoodCallback(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response)
                    .optJSONObject("data");
            // No status check is made, and a missing "data" object reaches the constructor as
            // null.
            ReturnGoodVo returngoodvo = new ReturnGoodVo(jsonobject);
            host.responseListener.onResult(159, returngoodvo);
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
