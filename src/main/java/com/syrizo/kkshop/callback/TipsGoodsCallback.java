/*
 * Parses a reply that holds tips and a goods list. When status is 1, the "tips" strings are
 * reported under code 105, then a GoodVo list from "list" under code 138. Any other status becomes
 * code 106 with the server message. Unparseable JSON becomes code 0 with an empty string, and
 * transport errors pass through unchanged.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.GoodVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TipsGoodsCallback extends BaseCallback {
    final ApiClient host;

    TipsGoodsCallback(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            if (jsonobject.optInt("status") == 1) {
                JSONObject jsonobject1 = jsonobject.optJSONObject("data");

                List<String> tips = new ArrayList<String>();
                JSONArray jsonTips = jsonobject1.optJSONArray("tips");
                // When "tips" is missing, an empty list is still reported under 105.
                if (jsonTips != null) {
                    for (int j = 0, size2 = jsonTips.length(); j < size2; j++) {
                        tips.add(jsonTips.optString(j));
                    }

                }
                // Tips are reported before the goods are parsed, so the listener always gets 105
                // ahead of 138.
                host.responseListener.onResult(105, tips);
                List vipGoods = new ArrayList();
                JSONArray jsonobject2 = jsonobject1.optJSONArray("list");
                // Code 138 is sent only when the "list" array exists. For example, a reply with
                // tips ["a","b"] and no "list" yields a single 105 notification and no 138.
                if (jsonobject2 != null) {
                    for (int j = 0, size2 = jsonobject2.length(); j < size2; j++) {
                        // Each GoodVo is built from the array element at that index. A non-object
                        // element reaches the constructor as null.
                        vipGoods.add(new GoodVo(jsonobject2.optJSONObject(j)));
                    }
                    host.responseListener.onResult(138, vipGoods);
                }
            } else {
                host.responseListener.onResult(106,
                        jsonobject.optString("message"));
            }
        } catch (JSONException jsonexception) {

            host.responseListener.onResult(0, "");
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {

        host.responseListener.onResult(errorCode, errorMessage);
    }
}
