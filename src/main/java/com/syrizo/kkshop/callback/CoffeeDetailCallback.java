/*
 * Parses a coffee-detail response body into a CoffeeDetailVo and hands it to the ApiClient's
 * response listener with code 135; a body that is not valid JSON yields code 0 with an empty
 * string.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.coffee.CoffeeDetailVo;

import org.json.JSONException;
import org.json.JSONObject;

class CoffeeDetailCallback extends BaseCallback
{

    CoffeeDetailCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            CoffeeDetailVo coffeedetailvo = new CoffeeDetailVo(new JSONObject(s));
            host.responseListener.onResponse(135, coffeedetailvo);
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
        // The failure code and text reach the listener unchanged.
        host.responseListener.onResponse(i, s);
    }

    final ApiClient host;
}
