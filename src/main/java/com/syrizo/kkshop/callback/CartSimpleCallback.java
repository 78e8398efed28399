/*
 * Reports a whole-cart load through presenter.messageSink.dispatch rather than a Handler Message,
 * so no position or timestamp travels with it. Status 1 dispatches 107 with a Cart from data, and
 * any other status dispatches 108 with an empty string. Unparsable content and non-505 errors
 * dispatch 108 with the server_data_error text, while 505 forwards the raw content under 505.
 */
package com.syrizo.kkshop.callback;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.Cart;

import org.json.JSONException;
import org.json.JSONObject;

class CartSimpleCallback extends BaseCallback {
    final ShopApi presenter;

    CartSimpleCallback(ShopApi api) {
        presenter = api;
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.optInt("status") == 1) {
                Cart cart = new Cart(jsonObject.optJSONObject("data"));
                // 107: cart loaded, 108: cart load failed
                presenter.messageSink.dispatch(107, cart);
            } else {
                presenter.messageSink.dispatch(108, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.messageSink.dispatch(108,
                    presenter.context.getString(R.string.server_data_error));
        }
    }

    @Override
    public void onError(int statusCode, String content) {
        if (statusCode == 505) {
            presenter.messageSink.dispatch(statusCode, content);
        } else {
            presenter.messageSink.dispatch(108,
                    presenter.context.getString(R.string.server_data_error));
        }
    }
}
