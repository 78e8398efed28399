/*
 * Turns a brand list response into a BrandVo and sends it through the owning ShopApi2's listener
 * under code 152. A JSON parse failure goes out as code 0 with an empty string, and transport
 * errors keep their own status and message.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.category.BrandVo;

import org.json.JSONException;
import org.json.JSONObject;

class BrandListCallback extends BaseCallback {

    final ShopApi2 owner;

    /**
     * Create a new instance
     *
     * @param owner ShopApi2
     */
    BrandListCallback(ShopApi2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject mJSON = new JSONObject(response);
            BrandVo brandVo = new BrandVo(mJSON);
            owner.listener.dispatch(152, brandVo);
        } catch (JSONException e) {
            owner.listener.dispatch(0, "");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int status, String msg) {
        owner.listener.dispatch(status, msg);
        Log.i("Test", msg);
    }
}
