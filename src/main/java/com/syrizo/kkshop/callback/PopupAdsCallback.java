/*
 * Parses popup advertisement data into a CarouselVo and posts it under 259 through the ShopApi's
 * sink.
 */
package com.syrizo.kkshop.callback;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.CarouselVo;

import org.json.JSONException;
import org.json.JSONObject;

class PopupAdsCallback extends BaseCallback {

	final ShopApi owner;

	PopupAdsCallback(ShopApi owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {

		try {

			JSONObject jobj = new JSONObject(content);

			// When "data" is absent or the body is malformed, nothing is dispatched and the
			// handler receives no message.
			if (jobj.optJSONObject("data") != null) {
				CarouselVo vo = new CarouselVo(jobj.optJSONObject("data"));

				owner.messageSink.dispatch(259, vo);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onError(int code, String message) {

		// Errors other than 505 are reported under 260, the same code the ID card check uses for
		// its failures.
		if (code == 505) {
			owner.messageSink.dispatch(code, message);
		} else {
			owner.messageSink.dispatch(260, owner.context.getString(R.string.server_data_error));
		}

	}
}
