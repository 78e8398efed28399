/*
 * Parses any response body into a generic CommonVo and passes it to the ApiClient's response
 * listener with code 133. Invalid JSON yields code 0 with an empty string, and transport errors
 * pass through unchanged.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

class CommonActionCallback extends BaseCallback
{

    CommonActionCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            CommonVo commonvo = new CommonVo(new JSONObject(s));
            host.responseListener.onResponse(133, commonvo);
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
