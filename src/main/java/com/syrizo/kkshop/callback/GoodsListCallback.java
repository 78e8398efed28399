/*
 * Parses a goods list response into a GoodListVo and dispatches it through the owning ShopApi2's
 * listener as code 154. A JSON parse failure is dispatched as code 0 with an empty string, and
 * transport errors are forwarded with their own status and message and then logged.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.category.GoodListVo;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsListCallback extends BaseCallback {

    final ShopApi2 owner;

    /**
     * Create a new instance
     *
     * @param owner ShopApi2
     */
    GoodsListCallback(ShopApi2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject mJSON = new JSONObject(response);
            GoodListVo goodListVo = new GoodListVo(mJSON);
            owner.listener.dispatch(154, goodListVo);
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
