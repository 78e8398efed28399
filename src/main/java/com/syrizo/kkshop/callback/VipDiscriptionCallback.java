/*
 * Builds a VipDiscriptonVo from the whole response and reports it with code 101 to the ApiClient's
 * response listener. On a JSONException the stack trace is printed before code 0 with an empty
 * string is reported, and onError forwards the failure and logs its text under the tag Test.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.vip.VipDiscriptonVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vip说明回调接口
 */

class VipDiscriptionCallback extends BaseCallback
{

    VipDiscriptionCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            VipDiscriptonVo vipdiscriptonvo = new VipDiscriptonVo(jsonobject);
            host.responseListener.onResponse(101, vipdiscriptonvo);
            return;
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            host.responseListener.onResponse(0, "");
        }
    }

    @Override
    public void onError(int i, String s)
    {
        host.responseListener.onResponse(i, s);
        Log.i("Test", s);
    }

    final ApiClient host;
}
