/*
 * Reads the collection object nested under data in a response, wraps it in a CollectArticleVo and
 * reports it to the ApiClient's response listener with code 143. Malformed JSON reports code 0
 * with an empty string, and transport errors are passed on and also logged under the tag Test.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.user.CollectArticleVo;

import org.json.JSONException;
import org.json.JSONObject;

class CollectArticleCallback extends BaseCallback
{

    CollectArticleCallback(ApiClient apiclient)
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
            obj = ((JSONObject) (obj)).optJSONObject("collection");
            CollectArticleVo collectarticlevo = new CollectArticleVo(((JSONObject) (obj)));
            host.responseListener.onResponse(143, collectarticlevo);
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
