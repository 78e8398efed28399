/*
 * Parses a goods detail response into a GoodsDetailVo and dispatches it through the owning
 * ShopApi2's listener as code 157, after logging the raw body under "goods_detail". It differs
 * from GoodsDetailCallback only in that code, which lets receivers tell the two requests apart.
 * Parse failures give code 0 with an empty string.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.category.GoodsDetailVo;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsDetailInfoCallback extends BaseCallback {

    final ShopApi2 owner;

    /**
     * Create a new instance
     *
     * @param owner ShopApi2
     */
    GoodsDetailInfoCallback(ShopApi2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        Log.i("goods_detail", "goods_detail:" + response);
        try {
            JSONObject mJSON = new JSONObject(response);
            GoodsDetailVo detailVo = new GoodsDetailVo(mJSON);
            owner.listener.dispatch(157, detailVo);
        } catch (JSONException e) {
            owner.listener.dispatch(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int state, String msg) {
        owner.listener.dispatch(state, msg);
        Log.i("Test", msg);
    }
}
