/*
 * Handles the order-amount response. A status of 1 sends an OrderAmountVo built from "data" as
 * 144. A different status, a parse failure or a non-505 error sends 145 with a text, and a 505
 * error is forwarded with its code and body.
 */
package com.syrizo.kkshop.callback;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.OrderAmountVo;

import org.json.JSONException;
import org.json.JSONObject;

class OrderAmountCallback extends BaseCallback {
    final ShopApi presenter;

    OrderAmountCallback(ShopApi shopApi) {
        this.presenter = shopApi;
    }
    @Override
    public void onSuccess(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int status = json.optInt("status");
            if (status == 1) {
                OrderAmountVo tmp = new OrderAmountVo(json.optJSONObject("data"));
                presenter.messageSink.send(144, tmp);
            } else {
                // optString gives "" when the server omits "message", so 145 can carry an empty
                // string.
                presenter.messageSink.send(145, json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // For unparseable JSON the payload is the localized server-error text instead of a
            // server message.
            presenter.messageSink.send(145,
                    presenter.context.getString(R.string.server_data_error));
        }
    }

    @Override
    public void onError(int code,String data) {
        if(code == 505){
            presenter.messageSink.send(code, data);
        } else {
            presenter.messageSink.send(145,
                    presenter.context.getString(R.string.server_data_error));
        }
    }
}
