/*
 * Parses a goods-list response into a GoodListVo and reports it with code 142 through the
 * ApiClient's response listener. Invalid JSON reports code 0 with an empty string, and onError
 * forwards the failure and logs its text under the tag Test.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.category.GoodListVo;

import org.json.JSONException;
import org.json.JSONObject;

class GoodListCallback2 extends BaseCallback
{

    GoodListCallback2(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            GoodListVo goodlistvo = new GoodListVo(new JSONObject(s));
            host.responseListener.onResponse(142, goodlistvo);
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
