/*
 * Builds a CommonVo from the response and delivers it with code 136 to the ApiClient's response
 * listener; a JSONException from parsing delivers code 0 with an empty string instead.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不需要对返回的data数据进行特殊处理，只需要判断status是否成功
 */

class CommonInfoCallback extends BaseCallback
{

    CommonInfoCallback(ApiClient apiclient)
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
            host.responseListener.onResponse(136, commonvo);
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
        // The error code is forwarded as the response code itself, so listeners have to tell it
        // apart from 136.
        host.responseListener.onResponse(i, s);
    }

    final ApiClient host;
}
