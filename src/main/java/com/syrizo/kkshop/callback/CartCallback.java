/*
 * Parses the cart response and posts it to the owning ShopApi's message sink. A Cart built from
 * the "data" object goes out under what 105. A JSON failure posts the localized server-error
 * string under 106.
 */
package com.syrizo.kkshop.callback;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.Cart;

import org.json.JSONException;
import org.json.JSONObject;

class CartCallback extends BaseCallback {

	final ShopApi owner;

	CartCallback(ShopApi owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {

		try {

			JSONObject jobj = new JSONObject(content);
			// A missing "data" object is passed to Cart as null; no status field is checked first.
			Cart vo = new Cart(jobj.optJSONObject("data"));
			owner.messageSink.dispatch(105, vo);
		} catch (JSONException e) {
			e.printStackTrace();
			owner.messageSink.dispatch(106, owner.context.getString(R.string.server_data_error));
		}

	}

	@Override
	public void onError(int code, String message) {

		// Only 505 keeps the server's own code and message; every other error collapses to the
		// generic 106 server-error text.
		if (code == 505) {
			owner.messageSink.dispatch(code, message);
		} else {
			owner.messageSink.dispatch(106, owner.context.getString(R.string.server_data_error));
		}

	}
}
