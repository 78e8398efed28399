/*
 * Builds a CheckPayVo from the reply's "data" member, as PayCheckCallback does, but reports it
 * under code 164, the code CancelCallback also uses. An unparseable reply becomes code 0 with an
 * empty string, and errors pass through unchanged.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.CheckPayVo;

import org.json.JSONException;
import org.json.JSONObject;

class PayStatusCallback extends BaseCallback {
    final ApiClient host;

    PayStatusCallback(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            // A reply without a "data" object gives this constructor null.
            CheckPayVo checkpayvo = new CheckPayVo(jsonobject
                    .optJSONObject("data"));
            host.responseListener.onResult(164, checkpayvo);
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
