/*
 * Interprets the server's ID card and name check. A "data" status of 1 posts the server's message
 * under 261 and any other status posts it under 262. A missing "data" object or an unparseable
 * body posts the generic server-error text under 260.
 */
package com.syrizo.kkshop.callback;

import com.easyder.kkshop.R;

import org.json.JSONException;
import org.json.JSONObject;

class CheckIdcardCallback extends BaseCallback {

	final ShopApi owner;

	CheckIdcardCallback(ShopApi owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {

		try {

			JSONObject jobj = new JSONObject(content);

			if (jobj.optJSONObject("data") != null) {
				// optInt yields 0 when status is missing, so that case lands in the 262 branch.
				if (jobj.optJSONObject("data").optInt("status") == 1) {
					owner.messageSink.dispatch(261, jobj.optJSONObject("data").optString("message").toString());
				} else {
					owner.messageSink.dispatch(262, jobj.optJSONObject("data").optString("message").toString());
				}
			} else {
				owner.messageSink.dispatch(260, owner.context.getString(R.string.server_data_error));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.messageSink.dispatch(260, owner.context.getString(R.string.server_data_error));
		}

	}

	@Override
	public void onError(int code, String message) {

		// Only 505 keeps its own code and message; all other errors map to 260 with the generic
		// error text.
		if (code == 505) {
			owner.messageSink.dispatch(code, message);
		} else {
			owner.messageSink.dispatch(260, owner.context.getString(R.string.server_data_error));
		}

	}
}
