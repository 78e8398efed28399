/*
 * Turns the order confirmation response into a CoffeeOrderConfirm built from its "data" object and
 * posts it under 102 on the client's sink. Parse failures post 0, and transport errors pass their
 * code and message through unchanged.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.coffee.CoffeeOrderConfirm;

import org.json.JSONException;
import org.json.JSONObject;

class CoffeeOrderConfirmCallback extends BaseCallback {

    final CoffeeApiClient controller;

    CoffeeOrderConfirmCallback(CoffeeApiClient controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jobj = new JSONObject(content);
            // There is no status check here, so a missing "data" reaches the constructor as null.
            JSONObject data = jobj.optJSONObject("data");

            CoffeeOrderConfirm vo = new CoffeeOrderConfirm(data);

            controller.callback.dispatch(102, vo);

        } catch (JSONException e) {
            controller.callback.dispatch(0, "");
            e.printStackTrace();
        }
    }
    @Override
    public void onError(int code, String message) {
        controller.callback.dispatch(code, message);
        Log.i("TEST",message);
    }
}
