/*
 * Wraps a successful response in a ChargeAccountVo and sends the whole object under code 129 to
 * the owning ApiClient's listener. Error callbacks pass their status and message through, and
 * unparseable JSON is reported as code 0 with an empty message.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.ChargeAccountVo;

import org.json.JSONException;
import org.json.JSONObject;

class ChargeAccountCallback extends BaseCallback {

	ChargeAccountCallback(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			ChargeAccountVo chargeAccountVo = new ChargeAccountVo(jsonObject);
			owner.responseListener.onResult(129, chargeAccountVo);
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
