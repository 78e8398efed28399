/*
 * Handles a catering list response for a CoffeeApiClient. It turns the "data" field, which may be
 * an object or an array, into a CoffeeVo and sends it through the client's handler tagged with the
 * page that was requested.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;
import android.util.Log;

import com.syrizo.kkshop.model.coffee.CateringsVo;
import com.syrizo.kkshop.model.coffee.CoffeeVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CateringsCallback extends BaseCallback {

    final CoffeeApiClient controller;

    final CateringsVo catering;

    CateringsCallback(CoffeeApiClient controller, CateringsVo catering) {
        super();
        this.controller = controller;
        this.catering = catering;
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jobj = new JSONObject(content);
            JSONObject data = jobj.optJSONObject("data");
            CoffeeVo vo;
            // optJSONObject returns null when "data" is an array, so the array form is tried next.
            // If "data" is absent altogether, optJSONArray also yields null and CoffeeVo receives
            // that null.
            if(data == null){
                JSONArray datas = jobj.optJSONArray("data");
                vo = new CoffeeVo(datas);
            }else{
                vo = new CoffeeVo(data);
            }
            // This sends a Message directly instead of going through the sink, so arg1 can carry
            // the requested page number alongside the result.
            Message msg = controller.handler.obtainMessage();
            msg.what = 101;
            msg.arg1 = catering.getPage();
            msg.obj = vo;
            msg.sendToTarget();
        } catch (JSONException e) {
            // Malformed JSON is reported as what 0 with an empty message.
            controller.callback.dispatch(0, "");
            e.printStackTrace();
        }
    }
    @Override
    public void onError(int code, String message) {
        // Transport errors keep their own code and message.
        controller.callback.dispatch(code, message);
        Log.i("TEST",message);
    }
}
