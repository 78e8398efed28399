/*
 * Handles a wallet response. When status is 1 it copies data.wallet.amount into the user object
 * from getUserLoginVo on KKshopApplication and reports code 105 with the server message. Any other
 * status reports code 106 with that message, and malformed JSON reports code 0 with an empty
 * string.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.KKshopApplication;

import org.json.JSONException;
import org.json.JSONObject;

class WalletCallback extends BaseCallback
{

    WalletCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            Object obj = new JSONObject(s);
            if (((JSONObject) (obj)).optInt("status") == 1)
            {
                Object obj1;
                // Either missing data or missing wallet leaves obj1 null, so the stored wallet is
                // left unchanged but success is still reported.
                if (((JSONObject) (obj)).optJSONObject("data") != null)
                    obj1 = ((JSONObject) (obj)).optJSONObject("data").optJSONObject("wallet");
                else
                    obj1 = null;
                if (obj1 != null)
                    KKshopApplication.getInstance().getUserLoginVo().setWallet(((JSONObject) (obj1)).optString("amount"));
                host.responseListener.onResponse(105, ((JSONObject) (obj)).optString("message"));
                return;
            } else
            {
                host.responseListener.onResponse(106, ((JSONObject) (obj)).optString("message"));
                return;
            }
        }
        catch (JSONException jsonexception)
        {
            host.responseListener.onResponse(0, "");
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s)
    {
        host.responseListener.onResponse(i, s);
    }

    final ApiClient host;
}
