/*
 * Handles the response for CoffeeApiClient.queryCateringInfoById: the object under "data" becomes
 * a CateringsVo and is dispatched as code 100 through the client's handler-backed sink. JSON
 * errors become code 0 with an empty string, and transport errors keep their status and message.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.coffee.CateringsVo;

import org.json.JSONException;
import org.json.JSONObject;

class CateringInfoCallback extends BaseCallback {

    final CoffeeApiClient api;

    /**
     * Create a new instance
     *
     * @param api CoffeeApiClient
     */
    CateringInfoCallback(CoffeeApiClient api) {
        super();
        this.api = api;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject mJSON = new JSONObject(response);
            // optJSONObject returns null instead of throwing when "data" is absent or is not an
            // object, so that null reaches the CateringsVo constructor rather than the catch.
            JSONObject jsonObject = mJSON.optJSONObject("data");
            CateringsVo cateringsVo = new CateringsVo(jsonObject);
            api.callback.dispatch(100,cateringsVo);
        } catch (JSONException e) {
            api.callback.dispatch(0,"");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int state, String message) {
        api.callback.dispatch(state,message);
        Log.i("TEST",message);
    }
}
