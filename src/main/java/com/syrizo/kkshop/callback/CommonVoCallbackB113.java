/*
 * Parses a successful response into a CommonVo and reports it under code 113, the same code
 * CommonVoCallback113 uses. Errors pass through unchanged, and a JSONException reaches the owning
 * ApiClient's listener as code 0 with an empty message.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

class CommonVoCallbackB113 extends BaseCallback {

	CommonVoCallbackB113(ApiClient owner) {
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
