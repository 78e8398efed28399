/*
 * Converts the data array of a response into a list of StrategySummary objects and reports it with
 * code 138 to the ApiClient's response listener; invalid JSON reports code 0 with an empty string.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.StrategySummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StrategyListCallback extends BaseCallback
{

    StrategyListCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            JSONArray jsonarray = (new JSONObject(s)).optJSONArray("data");
            List list = null;
            // Without a data array the listener receives a null list rather than an empty one; an
            // empty array gives an empty list.
            if (jsonarray != null)
            {
                list = new ArrayList();
                for (int i = 0; i < jsonarray.length(); i++)
                    list.add(new StrategySummary(jsonarray.optJSONObject(i)));

            }
            host.responseListener.onResponse(138, list);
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
