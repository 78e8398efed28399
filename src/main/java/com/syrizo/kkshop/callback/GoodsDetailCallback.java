/*
 * Parses a goods detail response into a GoodsDetailVo and dispatches it through the owning
 * ShopApi2's listener as code 125. The raw response is logged first under the "goods_detail" tag.
 * A JSON parse failure becomes code 0 with an empty string, and transport errors keep their status
 * and message.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.category.GoodsDetailVo;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsDetailCallback extends BaseCallback {

    final ShopApi2 owner;

    /**
     * Create a new instance
     *
     * @param owner ShopApi2
     */
    GoodsDetailCallback(ShopApi2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        Log.i("goods_detail", "goods_detail:" + response);
        try {
            JSONObject mJSON = new JSONObject(response);
            GoodsDetailVo detailVo = new GoodsDetailVo(mJSON);
            owner.listener.dispatch(125, detailVo);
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
