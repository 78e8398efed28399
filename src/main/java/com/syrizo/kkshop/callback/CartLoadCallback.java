/*
 * Turns the server's reply to a cart request into an android.os.Message for presenter.handler.
 * Each message carries the request's position in arg1 and its timestamp under "time" in the data
 * bundle. A reply with status 1 sends a Cart with what 105, and any other status sends the
 * server's message text with what 106. On a transport error, status 505 is forwarded with the raw
 * content and what 505; every other code becomes what 106 with the server_data_error string.
 */
package com.syrizo.kkshop.callback;

import android.os.Bundle;
import android.os.Message;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.Cart;

import org.json.JSONException;
import org.json.JSONObject;

class CartLoadCallback extends BaseCallback {
    final ShopApi presenter;
    /**
     * Sent back unchanged under the "time" key of every message this callback sends.
     */
    final long timestamp;
    /**
     * Sent back unchanged in arg1 of every message this callback sends.
     */
    final int position;

    CartLoadCallback(ShopApi api, long time, int pos) {
        presenter = api;
        timestamp = time;
        position = pos;
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt yields 0 for a missing or non-numeric status, so such replies take the
            // failure branch.
            if (jsonObject.optInt("status") == 1) {
                JSONObject cObject = jsonObject.optJSONObject("data");
                // If "data" is missing or is not an object, optJSONObject gives null, and an empty
                // Cart is sent rather than no Cart at all.
                Cart cart = cObject != null ? new Cart(cObject) : new Cart();
                Bundle bundle = new Bundle();
                bundle.putLong("time", timestamp);
                // obtainMessage makes the handler the message's target, which is where
                // sendToTarget delivers it.
                Message message = presenter.handler.obtainMessage();
                message.arg1 = position;
                message.obj = cart;
                message.setData(bundle);
                // 105: cart operation succeeded
                message.what = 105;
                message.sendToTarget();
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("time", timestamp);
                Message message = presenter.handler.obtainMessage();
                message.arg1 = position;
                message.setData(bundle);
                // optString gives an empty string when the reply has no "message" field.
                message.obj = jsonObject.optString("message");
                // 106: cart operation failed
                message.what = 106;
                message.sendToTarget();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int statusCode, String content) {
        // Only 505 keeps its own what code and the raw content; all other codes become the 106
        // failure with a local error text.
        if (statusCode == 505) {
            Bundle bundle = new Bundle();
            bundle.putLong("time", timestamp);
            Message message = presenter.handler.obtainMessage();
            message.arg1 = position;
            message.obj = content;
            message.setData(bundle);
            message.what = 505;
            message.sendToTarget();
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("time", timestamp);
            Message message = presenter.handler.obtainMessage();
            message.arg1 = position;
            message.setData(bundle);
            message.obj = presenter.context
                    .getString(R.string.server_data_error);
            message.what = 106;
            message.sendToTarget();
        }
    }
}
