/*
 * Builds a VipDetailVo from the whole JSON reply and reports it to the ApiClient's
 * responseListener under code 103. An unparseable reply becomes code 0 with an empty string.
 * Transport errors keep their own code and message.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.vip.VipDetailVo;

import org.json.JSONException;
import org.json.JSONObject;

class VipDetailCallback extends BaseCallback {
    final ApiClient host;

    VipDetailCallback(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            // The reply's status is not checked, so server-side failures also arrive as a
            // VipDetailVo under 103.
            VipDetailVo vipdetailvo = new VipDetailVo(jsonobject);
            host.responseListener.onResult(103, vipdetailvo);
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
