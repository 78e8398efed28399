/*
 * Parses a coffee order response for a CoffeeApiClient. A top-level status of 1 posts a
 * CoffeeOrderVo built from "data" under 104. Any other status posts 105 with an empty string.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.coffee.CoffeeOrderVo;

import org.json.JSONException;
import org.json.JSONObject;

class CoffeeOrderCallback extends BaseCallback {

    final CoffeeApiClient controller;

    CoffeeOrderCallback(CoffeeApiClient controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jobj = new JSONObject(content);
            // A missing status reads as 0 through optInt and is treated as failure.
            if (jobj.optInt("status") == 1) {
                JSONObject data = jobj.optJSONObject("data");
                CoffeeOrderVo vo = new CoffeeOrderVo(data);
                controller.callback.dispatch(104, vo);
            } else {
                controller.callback.dispatch(105, "");
            }
        } catch (JSONException e) {
            // Malformed JSON reports what 0 with an empty message; transport errors below pass
            // their code through.
            controller.callback.dispatch(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {
        controller.callback.dispatch(code, message);
        Log.i("TEST", message);
    }
}
