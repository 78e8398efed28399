/*
 * Builds a ChargeAccountVo from the whole JSON reply and reports it to the ApiClient's
 * responseListener under code 153. An unparseable reply becomes code 0 with an empty string.
 * Transport errors pass through with their own code and message.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.ChargeAccountVo;

import org.json.JSONException;
import org.json.JSONObject;

class ChargeAccountCallback2 extends BaseCallback {
    final ApiClient host;

    ChargeAccountCallback2(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            // The whole reply, not its "data" member, is passed to the constructor together with
            // the constant 1.
            ChargeAccountVo chargeunitvo = new ChargeAccountVo(jsonobject, 1);
            host.responseListener.onResult(153, chargeunitvo);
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
