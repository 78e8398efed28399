/*
 * Takes the "data" member of the reply, builds a CheckReturnOrderVo from it and reports it to the
 * ApiClient's responseListener under code 162. An unparseable reply becomes code 0 with an empty
 * string, and transport errors keep their own code and message.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.CheckReturnOrderVo;

import org.json.JSONException;
import org.json.JSONObject;

class CheckReturnOrderCallback extends BaseCallback {
    final ApiClient host;

    CheckReturnOrderCallback(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response)
                    .optJSONObject("data");
            // The reply's status field is not checked here, and a missing "data" object reaches
            // this constructor as null.
            CheckReturnOrderVo checkreturnordervo = new CheckReturnOrderVo(
                    jsonobject);
            host.responseListener.onResult(162, checkreturnordervo);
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
