/*
 * Converts an exchange-detail response into an ExchangeDetailVo and delivers it to the ApiClient's
 * response listener with code 132. A body that fails JSON parsing produces code 0 with an empty
 * string, and errors from the request layer are forwarded with their own code and text.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.ExchangeDetailVo;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangeDetailCallback extends BaseCallback
{

    ExchangeDetailCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            ExchangeDetailVo exchangedetailvo = new ExchangeDetailVo(new JSONObject(s));
            host.responseListener.onResponse(132, exchangedetailvo);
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
