/*
 * Checks the reply's status. A status of 1 builds a VipBuyCardVo from the whole reply and reports
 * it under code 167. Any other status reports the server's "message" under code 168. An
 * unparseable reply becomes code 0 with an empty string, and transport errors pass through
 * unchanged.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.vip.VipBuyCardVo;

import org.json.JSONException;
import org.json.JSONObject;

class VipBuyCardCallback extends BaseCallback {
    final ApiClient host;

    VipBuyCardCallback(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            // A missing "status" reads as 0, so such a reply takes the 168 branch.
            if (jsonobject.optInt("status") == 1) {
                VipBuyCardVo buyunitvo = new VipBuyCardVo(jsonobject);
                host.responseListener.onResult(167, buyunitvo);
            } else {
                // optString returns an empty string when "message" is absent, so code 168 can
                // carry an empty string.
                String errorMessage = jsonobject.optString("message");
                host.responseListener.onResult(168, errorMessage);
            }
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
