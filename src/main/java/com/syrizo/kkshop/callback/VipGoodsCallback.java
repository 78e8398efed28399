/*
 * Builds a VipGoodsVo from the whole reply but reports only its list to the ShopApi2 listener,
 * under code 127. An unparseable reply becomes code 0 with an empty string. Transport errors are
 * forwarded unchanged and their message is logged under "Test".
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.vip.VipGoodsVo;

import org.json.JSONException;
import org.json.JSONObject;

class VipGoodsCallback extends BaseCallback {
    final ShopApi2 host;

    VipGoodsCallback(ShopApi2 shopapi2) {
        host = shopapi2;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            VipGoodsVo viggoodsvo = new VipGoodsVo(jsonobject);
            // The listener gets getList() rather than the VipGoodsVo, so other fields of that
            // object are not delivered.
            host.listener.onResult(127, viggoodsvo.getList());
        } catch (JSONException jsonexception) {

            host.listener.onResult(0, "");
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        host.listener.onResult(errorCode, errorMessage);
        Log.i ("Test",errorMessage);
    }
}
