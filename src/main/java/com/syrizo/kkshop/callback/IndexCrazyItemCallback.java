/*
 * Wraps the data object of the response in an IndexCrazyItemVo and reports it with code 139 to the
 * ApiClient's response listener; invalid JSON reports code 0 with an empty string.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.IndexCrazyItemVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢购详情接口的回调
 */

class IndexCrazyItemCallback extends BaseCallback
{

    IndexCrazyItemCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            Object obj = (new JSONObject(s)).optJSONObject("data");
            IndexCrazyItemVo indexcrazyitemvo = new IndexCrazyItemVo(((JSONObject) (obj)));
            host.responseListener.onResponse(139, indexcrazyitemvo);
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
        // The failure code and text are forwarded first, then logged under the tag Test.
        host.responseListener.onResponse(i, s);
        Log.i("Test", s);
    }

    final ApiClient host;
}
