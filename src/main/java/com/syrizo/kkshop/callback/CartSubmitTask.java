/*
 * Submits the selected goods of one supplier's cart for order confirmation. run() gathers the
 * stock ids of checked goods and builds a JSON params string, then stores it in the request
 * object. It serializes that object with Gson, RSA-encrypts it under the presenter's public key
 * and posts it as the "data" field. The response goes to a ConfirmOrderCallback, which reaches the
 * presenter through this task.
 */
package com.syrizo.kkshop.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syrizo.kkshop.model.BaseRequestParams;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.param.BaseVo;
import com.syrizo.kkshop.model.user.CartGood;
import com.syrizo.kkshop.util.RsaCrypto;
import com.loopj.android.http.RequestParams;

import java.security.interfaces.RSAPublicKey;

class CartSubmitTask implements Runnable {
    final ShopApi presenter;
    final CartGood cart;
    /**
     * run() overwrites this object's params before serializing it, so the same request should not
     * be reused for another submission while it is running.
     */
    final BaseVo request;
    final String url;

    CartSubmitTask(ShopApi shopApi, CartGood cartGood, BaseVo baseVo, String url) {
        this.presenter = shopApi;
        this.cart = cartGood;
        this.request = baseVo;
        this.url = url;
    }

    @Override
    public void run() {
        StringBuilder stringBuilder = new StringBuilder();
        for (GoodVo good : this.cart.getGoods()) {
            // Only goods with is_check == 1 are collected. For example, checked stock ids 12 and
            // 34 give "12,34," before the trailing comma is dropped.
            if (good.getIs_check() == 1) {
                stringBuilder.append(good.getStock_id() + ",");
            }
        }
        // drop the trailing comma
        if (stringBuilder.length() > 0) {
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        // stock_ids is sent as one quoted string, not a JSON array.
        String userParams = "{\"supplier_id\":" + this.cart.getSupplier_id() + ",\"stock_ids\":\"" + stringBuilder.toString() + "\"}";
        // The extra fields come only from the first good, so the goods list must not be empty.
        // They are added unless that good has an empty groupbuy id and active_id 0. For example,
        // no group id with active_id 7 gives
        // {"supplier_id":S,"stock_ids":"12,34","active_id":"7"}.
        if (!(TextUtils.isEmpty(this.cart.getGoods().get(0).getGroupbuy_group_id()) && this.cart.getGoods().get(0).getActive_id() == 0)) {
            if (!TextUtils.isEmpty(this.cart.getGoods().get(0).getGroupbuy_group_id())) {
                // The group id is inserted without quotes, so it must already be a valid JSON
                // literal such as a number, while active_id is quoted.
                userParams = "{\"supplier_id\":" + this.cart.getSupplier_id() + ",\"stock_ids\":\"" + stringBuilder.toString() + "\",\"groupbuy_group_id\":" + this.cart.getGoods().get(0).getGroupbuy_group_id() + ",\"active_id\":\"" + this.cart.getGoods().get(0).getActive_id() + "\"}";
            } else {
                userParams = "{\"supplier_id\":" + this.cart.getSupplier_id() + ",\"stock_ids\":\"" + stringBuilder.toString() + "\",\"active_id\":\"" + this.cart.getGoods().get(0).getActive_id() + "\"}";
            }
        }

        Gson gson = new Gson();
        this.request.setParams(userParams);
        RequestParams params = new BaseRequestParams();
        try {
            // the request body is sent RSA-encrypted
            RSAPublicKey key = this.presenter.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(this.request), key));
            this.presenter.httpClient.requestWithCache(this.url, false, this.presenter.context, params, new ConfirmOrderCallback(this), this.request.code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
