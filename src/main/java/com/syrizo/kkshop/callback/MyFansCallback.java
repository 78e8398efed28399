/*
 * Reports a fans result to the ApiClient's response listener as code 105 with a MyFans built from
 * data. Every other outcome reports code 106 with an empty string: a status other than 1, a
 * missing data object, or malformed JSON.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.MyFans;

import org.json.JSONException;
import org.json.JSONObject;

class MyFansCallback extends BaseCallback
{

    MyFansCallback(ApiClient apiclient)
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
            if (jsonobject.optInt("status") == 1)
            {
                Object obj = jsonobject.optJSONObject("data");
                if (obj != null)
                {
                    MyFans myfans = new MyFans(((JSONObject) (obj)));
                    host.responseListener.onResponse(105, myfans);
                    return;
                } else
                {
                    host.responseListener.onResponse(106, "");
                    return;
                }
            } else
            {
                host.responseListener.onResponse(106, "");
                return;
            }
        }
        catch (JSONException jsonexception)
        {
            host.responseListener.onResponse(106, "");
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s)
    {
        // An error with code 505 is forwarded first, and the listener still receives 106
        // afterwards, so that case produces two calls; every other code produces only 106.
        if (i == 505)
            host.responseListener.onResponse(i, s);
        host.responseListener.onResponse(106, "");
    }

    final ApiClient host;
}
