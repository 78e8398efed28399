/*
 * Parses a coffee-detail item response and passes only the list from CoffeeDetailItemVo to the
 * ApiClient's response listener, under code 135, the same code CoffeeDetailCallback uses;
 * unparsable JSON is reported as code 0 with an empty string.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.coffee.CoffeeDetailItemVo;

import org.json.JSONException;
import org.json.JSONObject;

class CoffeeDetailItemCallback extends BaseCallback
{

    CoffeeDetailItemCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            CoffeeDetailItemVo coffeedetailitemvo = new CoffeeDetailItemVo(new JSONObject(s));
            // Listeners receive the list, not the wrapping object.
            host.responseListener.onResponse(135, coffeedetailitemvo.getList());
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
