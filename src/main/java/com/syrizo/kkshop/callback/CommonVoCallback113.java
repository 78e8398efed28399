/*
 * Parses a successful response into a CommonVo and reports it to the owning ApiClient's listener
 * under code 113. Error callbacks keep their status and message, while a JSONException is reported
 * as code 0 with an empty message.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

class CommonVoCallback113 extends BaseCallback {

	CommonVoCallback113(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			CommonVo commonVo = new CommonVo(jsonObject);
			owner.responseListener.onResult(
					113, commonVo);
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
