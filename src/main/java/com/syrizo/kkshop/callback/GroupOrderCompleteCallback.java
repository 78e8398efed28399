/*
 * Parses a completed group order response into a GroupOrderCompleteVo and dispatches it through
 * the owning ShopApi2's listener as code 158. The raw body is logged under the "goods_detail" tag
 * first. A JSON parse failure becomes code 0 with an empty string, and transport errors keep their
 * status and message.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.user.GroupOrderCompleteVo;

import org.json.JSONException;
import org.json.JSONObject;

class GroupOrderCompleteCallback extends BaseCallback{
    final ShopApi2 owner;

    /**
     * Create a new instance
     *
     * @param owner ShopApi2
     */
    GroupOrderCompleteCallback(ShopApi2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        Log.i("goods_detail", "goods_detail:" + response);
        try {
            JSONObject mJSON = new JSONObject(response);
            GroupOrderCompleteVo groupOrderCompleteVo = new GroupOrderCompleteVo(mJSON);
            owner.listener.dispatch(158, groupOrderCompleteVo);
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
