/*
 * Parses a successful response into a VipBuyVo and sends the whole object under code 166 to the
 * owning ApiClient's listener. Errors pass through unchanged, and malformed JSON is reported as
 * code 0 with an empty message.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.vip.VipBuyVo;

import org.json.JSONException;
import org.json.JSONObject;

class VipBuyCallback extends BaseCallback {

	VipBuyCallback(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			VipBuyVo vipBuyVo = new VipBuyVo(jsonObject);
			owner.responseListener.onResult(166, vipBuyVo);
		} catch (JSONException e) {
			owner.responseListener.onResult(0, "");
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int status, String msg) {
		owner.responseListener.onResult(status, msg);
	}
}
