/*
 * Handles a country pavilion list response. It builds a CountryVo from "data", carries over the
 * cates value from the request that produced it, and posts the result under 100 to the owning
 * CountryPavilionApi.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.overseas.CountryVo;

import org.json.JSONException;
import org.json.JSONObject;

class CountryGoodsCallback extends BaseCallback {
    final CountryPavilionApi owner;
    /**
     * The request that started this call, kept so its cates can be copied onto the parsed result.
     */
    final CountryVo request;

    CountryGoodsCallback(CountryPavilionApi owner, CountryVo request){
        super();
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jobj = new JSONObject(content);
            JSONObject data = jobj.optJSONObject("data");
            CountryVo vo = new CountryVo(data);
            // The request's cates overrides whatever the response supplied, so the result keeps
            // the category the caller asked for. Nothing is copied when the request had none.
            if(request.getCates()!=null)
                vo.setCates(request.getCates());

            owner.messageSink.dispatch(100, vo);

        } catch (JSONException e) {
            // JSON errors post what 0 with an empty message.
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
