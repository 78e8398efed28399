/*
 * Handles two kinds of evaluation responses, chosen by the mode fixed at construction, and reports
 * both to the ApiClient's response listener under code 130. Mode 0 turns the first element of the
 * data array into a GoodsDetailEvaluateVo; any other mode yields a CommonVo built from the whole
 * body. Parsing failures report code 0 with an empty string.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.category.GoodsDetailEvaluateVo;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsEvaluateCallback extends BaseCallback
{
    // 0: parse the first evaluation of "data"; otherwise parse a plain status result
    final int mode;

    GoodsEvaluateCallback(ApiClient apiclient, int i)
    {
        super();
        this.host = apiclient; 
        mode = i;
    }

    @Override
    public void onSuccess(String s)
    {
        if (mode == 0) {
            try
            {
                // A missing data array makes optJSONArray return null and throws
                // NullPointerException here, which the broad Exception catch turns into code 0.
                Object obj = (new JSONObject(s)).optJSONArray("data").optJSONObject(0);
                GoodsDetailEvaluateVo goodsdetailevaluatevo = new GoodsDetailEvaluateVo(((JSONObject) (obj)), 1);
                host.responseListener.onResponse(130, goodsdetailevaluatevo);
                return;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                host.responseListener.onResponse(0, "");
            }
            return;
        }
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            CommonVo commonvo = new CommonVo(jsonobject);
            host.responseListener.onResponse(130, commonvo);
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
