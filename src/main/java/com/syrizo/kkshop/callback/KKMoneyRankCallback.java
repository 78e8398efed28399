/*
 * Builds a KKMoneyRankVo from the data object of the response and hands only its list to the
 * ApiClient's response listener with code 151. A JSONException reports code 0 with an empty
 * string, and transport errors pass through with their own code.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.KKMoneyRankVo;

import org.json.JSONException;
import org.json.JSONObject;

class KKMoneyRankCallback extends BaseCallback
{

    KKMoneyRankCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            KKMoneyRankVo kkmoneyrankvo = new KKMoneyRankVo(new JSONObject(s).optJSONObject("data"));
            host.responseListener.onResponse(151, kkmoneyrankvo.getList());
            return;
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
