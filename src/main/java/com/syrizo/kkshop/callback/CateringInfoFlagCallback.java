/*
 * Handles the response for CoffeeApiClient.queryCateringInfo, the request that carries the unify
 * flag: the "data" object becomes a CateringsVo dispatched as code 100. A parse failure becomes
 * code 0 with an empty string, and transport errors pass on their status and message.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.coffee.CateringsVo;

import org.json.JSONException;
import org.json.JSONObject;

class CateringInfoFlagCallback extends BaseCallback {

    final CoffeeApiClient api;

    /**
     * Create a new instance
     *
     * @param api CoffeeApiClient
     */
    CateringInfoFlagCallback(CoffeeApiClient api) {
        super();
        this.api = api;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject mJSON = new JSONObject(response);
            // A missing or non-object "data" yields null here rather than an exception, so it is
            // not reported as code 0.
            JSONObject jsonObject = mJSON.optJSONObject("data");
            CateringsVo cateringsVo = new CateringsVo(jsonObject);
            api.callback.dispatch(100, cateringsVo);
        } catch (JSONException e) {
            api.callback.dispatch(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int state, String message) {
        api.callback.dispatch(state, message);
        Log.i("TEST", message);
    }
}
