/*
 * Reports a list of KKShopGoodsVo to the ShopApi2 listener under code 129. The list comes from the
 * "list" array inside the reply's "goods_list" object. Unparseable replies become code 0 with an
 * empty string. Errors are forwarded unchanged and their message is logged under "Test".
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.kshop.KKShopGoodsVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class KKShopGoodsCallback extends BaseCallback {
    final ShopApi2 host;

    KKShopGoodsCallback(ShopApi2 shopapi2) {
        host = shopapi2;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            // vipGoods stays null, not empty, when "goods_list" or its "list" array is missing.
            // Code 129 can therefore carry null, while an empty array gives an empty list.
            List vipGoods = null;
            if (jsonobject.optJSONObject("goods_list") != null) {
                JSONArray jsonobject2 = jsonobject
                        .optJSONObject("goods_list").optJSONArray("list");
                if (jsonobject2 != null) {
                    vipGoods = new ArrayList();
                    for (int j = 0, size2 = jsonobject2.length(); j < size2; j++) {
                        KKShopGoodsVo kkshopgoodsvo= new KKShopGoodsVo(jsonobject2.optJSONObject(j));
                        // Every item gets the same "total" string from the enclosing goods_list.
                        // For example, three items with total "25" give three vos that each carry
                        // "25".
                        kkshopgoodsvo.setTotal(jsonobject.optJSONObject("goods_list").optString("total"));
                        vipGoods.add(kkshopgoodsvo);
                    }
                }
            }
            host.listener.onResult(129, vipGoods);
        } catch (JSONException jsonexception) {

            host.listener.onResult(0, "");
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The listener is notified before the log line, so the listener call goes ahead even if
        // the message is null.
        host.listener.onResult(errorCode, errorMessage);
        Log.i ("Test",errorMessage);
    }
}
