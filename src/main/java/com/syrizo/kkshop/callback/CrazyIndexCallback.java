/*
 * Parses a response into a CrazyIndexVo through its single-argument constructor and reports it
 * with code 140 to the ApiClient's response listener. Invalid JSON reports code 0 and an empty
 * string, while transport errors are forwarded and logged under the tag Test.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.CrazyIndexVo;

import org.json.JSONException;
import org.json.JSONObject;

class CrazyIndexCallback extends BaseCallback
{

    CrazyIndexCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            CrazyIndexVo crazyindexvo = new CrazyIndexVo(new JSONObject(s));
            host.responseListener.onResponse(140, crazyindexvo);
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
        Log.i("Test", s);
    }

    final ApiClient host;
}
