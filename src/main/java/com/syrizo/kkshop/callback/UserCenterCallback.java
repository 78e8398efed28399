/*
 * Builds a UserCenterVo from the whole JSON reply and reports it to the ApiClient's
 * responseListener under code 1125. An unparseable reply becomes code 0 with an empty string.
 * Transport errors are forwarded with their own code and message.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.user.UserCenterVo;

import org.json.JSONException;
import org.json.JSONObject;

class UserCenterCallback extends BaseCallback {
    final ApiClient host;

    UserCenterCallback(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            // No status check is made here, so every parseable reply arrives under 1125.
            UserCenterVo usercentervo = new UserCenterVo(jsonobject);
            host.responseListener.onResult(1125, usercentervo);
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
