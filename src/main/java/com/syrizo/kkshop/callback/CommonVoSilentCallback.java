/*
 * Checks that a successful response parses into a CommonVo, so the owning ApiClient's listener is
 * called only on failure. Error callbacks arrive with their status and message, and malformed JSON
 * arrives as code 0 with an empty message.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

class CommonVoSilentCallback extends BaseCallback {

	CommonVoSilentCallback(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// parsed only; a successful result is not passed to the listener
			new CommonVo(jsonObject);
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
