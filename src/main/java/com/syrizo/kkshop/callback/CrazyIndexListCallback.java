/*
 * Logs the raw response under the tag crazy, then builds a CrazyIndexVo with the two-argument
 * constructor and reports it with code 141; invalid JSON reports code 0 with an empty string.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.CrazyIndexVo;

import org.json.JSONException;
import org.json.JSONObject;

class CrazyIndexListCallback extends BaseCallback
{

    CrazyIndexListCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            Log.i("crazy", (new StringBuilder()).append("result:").append(s).toString());
            Object obj = new JSONObject(s);
            // The extra argument 1 selects a different constructor from the one CrazyIndexCallback
            // uses; obj is reused to hold the result.
            obj = new CrazyIndexVo(((JSONObject) (obj)), 1);
            host.responseListener.onResponse(141, obj);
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
