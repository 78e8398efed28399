/*
 * Parses a coffee-order response into a UserCoffeeOrderVo and passes its order list, not the
 * wrapper, to the ApiClient's response listener with code 134. Invalid JSON yields code 0 with an
 * empty string, and transport errors are forwarded unchanged.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.coffee.UserCoffeeOrderVo;

import org.json.JSONException;
import org.json.JSONObject;

class UserCoffeeOrderCallback extends BaseCallback
{

    UserCoffeeOrderCallback(ApiClient apiclient)
    {
        super();
        host = apiclient;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            UserCoffeeOrderVo usercoffeeordervo = new UserCoffeeOrderVo(new JSONObject(s));
            host.responseListener.onResponse(134, usercoffeeordervo.getCoffeeOrderVoList());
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
