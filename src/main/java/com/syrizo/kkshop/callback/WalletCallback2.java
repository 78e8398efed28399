/*
 * Handles a wallet reply. When status is 1, the "amount" from data.wallet, if present, is stored
 * as a string on the application's logged-in user. Code 105 then follows with the server message.
 * Any other status reports code 106 with the message and changes nothing. Unparseable JSON becomes
 * code 0 with an empty string.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.KKshopApplication;

import org.json.JSONException;
import org.json.JSONObject;

class WalletCallback2 extends BaseCallback {
    final ApiClient	host;

    WalletCallback2(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject1 = null;
            JSONObject jsonobject = new JSONObject(response);
            if (jsonobject.optInt("status") == 1) {
                JSONObject jsonobject2 = null;
                // The null check on "data" avoids calling optJSONObject on null when the reply has
                // no data object.
                if (jsonobject.optJSONObject("data") != null) {
                    jsonobject2 = jsonobject.optJSONObject("data")
                            .optJSONObject("wallet");
                }
                jsonobject1 = jsonobject2;
            } else {
                host.responseListener.onResult(106,
                        jsonobject.optString("message"));
                // Returning here keeps a failed reply from updating the stored wallet or also
                // sending 105.
                return;
            }
            // When "data" or "wallet" is missing, the stored wallet is left as it was, yet 105 is
            // still sent as if the update happened.
            if (jsonobject1 != null) {
                // The stored value is the raw string, for example "12.50" stays "12.50". An absent
                // "amount" stores an empty string.
                KKshopApplication.getAppInstance().getUserLoginVo()
                        .setWallet(jsonobject1.optString("amount"));
            }
            host.responseListener.onResult(105,
                    jsonobject.optString("message"));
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
