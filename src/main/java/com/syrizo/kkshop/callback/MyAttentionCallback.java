/*
 * Parses an attention-list response into a MyAttentionVo and delivers it with code 152 to the
 * ApiClient's response listener. Invalid JSON delivers code 0 with an empty string, and onError
 * forwards the failure code and text unchanged.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.MyAttentionVo;

import org.json.JSONException;
import org.json.JSONObject;

class MyAttentionCallback extends BaseCallback
{

    MyAttentionCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            MyAttentionVo myattentionvo = new MyAttentionVo(new JSONObject(s));
            host.responseListener.onResponse(152, myattentionvo);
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
