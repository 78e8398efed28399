/*
 * Converts the server's reply to a cart change into a Message for presenter.handler, with position
 * in arg1 and the timestamp under "time". Unlike CartLoadCallback, success reads the Cart from
 * data.shoppingCart. A server-reported failure also carries failCode in arg2 and, when the reply
 * has data, a Cart built from that object under the "shoppingCart" bundle key. Transport errors
 * give what 505 with the raw content for status 505, and otherwise what 106 with the
 * server_data_error text.
 */
package com.syrizo.kkshop.callback;

import android.os.Bundle;
import android.os.Message;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.Cart;

import org.json.JSONException;
import org.json.JSONObject;

class CartResultCallback extends BaseCallback {
    final ShopApi presenter;
    final int position;
    final long timestamp;
    /**
     * Sent back in arg2, but only on the server-reported failure path.
     */
    final int failCode;

    CartResultCallback(ShopApi api, int pos, long time, int code) {
        presenter = api;
        position = pos;
        timestamp = time;
        failCode = code;
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // A missing or non-numeric status reads as 0 and is treated as a failure.
            if (jsonObject.optInt("status") == 1) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                Cart cart = dataObject != null ? new Cart(dataObject.optJSONObject("shoppingCart"))
                        : new Cart();
                Message message = presenter.handler.obtainMessage();
                // 105: cart operation succeeded
                message.what = 105;
                message.obj = cart;
                message.arg1 = position;
                Bundle bundle = new Bundle();
                bundle.putLong("time", timestamp);
                message.setData(bundle);
                message.sendToTarget();
            } else {
                Message message = presenter.handler.obtainMessage();
                // 106: cart operation failed
                message.what = 106;
                message.obj = jsonObject.optString("message");
                Bundle bundle = new Bundle();
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null)
                    bundle.putSerializable("shoppingCart", new Cart(dataObject));
                message.arg1 = position;
                message.arg2 = failCode;
                bundle.putLong("time", timestamp);
                message.setData(bundle);
                message.sendToTarget();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int statusCode, String content) {
        // arg2 is not set on this path, so failCode never reaches the handler here; a message from
        // obtainMessage starts with arg2 at 0.
        Message message = presenter.handler.obtainMessage();
        if (statusCode == 505) {
            message.what = statusCode;
            message.obj = content;
        } else {
            message.what = 106;
            message.obj = presenter.context
                    .getString(R.string.server_data_error);
        }
        message.arg1 = position;
        Bundle bundle = new Bundle();
        bundle.putLong("time", timestamp);
        message.setData(bundle);
        message.sendToTarget();
    }
}
