/*
 * Parses the home-page response into an IndexVo, reports it with code 137, then stores the raw
 * JSON in the AppIndex shared preferences under app_index. Malformed JSON reports code 0 with an
 * empty string and stores nothing.
 */
package com.syrizo.kkshop.callback;

import android.content.Context;
import android.util.Log;

import com.syrizo.kkshop.model.IndexVo;

import org.json.JSONException;
import org.json.JSONObject;

class IndexCallback extends BaseCallback
{

    IndexCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        Log.i("IndexResult", (new StringBuilder()).append("result:").append(s).toString());
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            IndexVo indexvo = new IndexVo(jsonobject);
            host.responseListener.onResponse(137, indexvo);
            // Caching happens only after parsing succeeds, so the saved string is one that IndexVo
            // accepted; apply writes asynchronously.
            host.context.getSharedPreferences("AppIndex", Context.MODE_PRIVATE).edit().putString("app_index", s).apply();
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
