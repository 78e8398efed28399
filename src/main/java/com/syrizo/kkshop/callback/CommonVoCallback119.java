/*
 * Builds a CommonVo from a successful response and reports it to the owning ApiClient's listener
 * as code 119. Error callbacks pass their status and message straight through, and a JSONException
 * is turned into code 0 with an empty message.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

class CommonVoCallback119 extends BaseCallback {

	CommonVoCallback119(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			CommonVo commonVo = new CommonVo(jsonObject);
			owner.responseListener.onResult(119,
					commonVo);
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
