/*
 * Follows the same shape as the other CommonVo callbacks but reports under code 102. The parsed
 * CommonVo goes to the ApiClient's response listener, invalid JSON becomes code 0 with an empty
 * string, and onError forwards the given code and text.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

class CommonNoticeCallback extends BaseCallback
{

    CommonNoticeCallback(ApiClient apiclient)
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
            host.responseListener.onResponse(102, commonvo);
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
