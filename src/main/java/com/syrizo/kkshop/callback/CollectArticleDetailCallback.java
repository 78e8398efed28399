/*
 * Wraps the data object of a response directly in a CollectArticleVo and reports it with code 144,
 * unlike CollectArticleCallback, which goes one level deeper to collection. Malformed JSON reports
 * code 0 with an empty string.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.user.CollectArticleVo;

import org.json.JSONException;
import org.json.JSONObject;

class CollectArticleDetailCallback extends BaseCallback
{

    CollectArticleDetailCallback(ApiClient apiclient)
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
            CollectArticleVo collectarticlevo = new CollectArticleVo(((JSONObject) (obj)));
            host.responseListener.onResponse(144, collectarticlevo);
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
        // Errors go to the listener first, then the message is logged under the tag Test.
        host.responseListener.onResponse(i, s);
        Log.i("Test", s);
    }

    final ApiClient host;
}
