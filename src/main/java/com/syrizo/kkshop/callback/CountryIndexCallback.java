/*
 * Parses the country pavilion index response and posts it under 101 to the owning
 * CountryPavilionApi.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.overseas.CountryIndexVo;

import org.json.JSONException;
import org.json.JSONObject;

class CountryIndexCallback extends BaseCallback {
    final CountryPavilionApi owner;


    CountryIndexCallback(CountryPavilionApi owner){
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jobj = new JSONObject(content);
            // The whole response object, not just its "data" field, is handed to CountryIndexVo.
            CountryIndexVo vo = new CountryIndexVo(jobj);

            owner.messageSink.dispatch(101, vo);

        } catch (JSONException e) {
            // JSON errors post 0 with an empty message; transport errors forward their own code
            // and message.
            owner.messageSink.dispatch(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {
        owner.messageSink.dispatch(code, message);
        Log.i("TEST",message);
    }
}
