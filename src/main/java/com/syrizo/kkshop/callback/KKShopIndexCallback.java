/*
 * Builds a KKShopIndexVo from the whole JSON reply and reports it to the ShopApi2 listener under
 * code 128. An unparseable reply becomes code 0 with an empty string. Transport errors are
 * forwarded unchanged and their message is logged under the tag "Test".
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.kshop.KKShopIndexVo;

import org.json.JSONException;
import org.json.JSONObject;

class KKShopIndexCallback extends BaseCallback {
    final ShopApi2 host;

    KKShopIndexCallback(ShopApi2 shopapi2) {
        host = shopapi2;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            // The full reply object, not its "data" member, is handed to the constructor.
            KKShopIndexVo kkshopindexvo = new KKShopIndexVo(jsonobject);
            host.listener.onResult(128, kkshopindexvo);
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
