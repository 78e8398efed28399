/*
 * Parses a successful response into an AccountSumVo, built with the extra argument 1, and passes
 * it to the owning ApiClient's listener under code 1124. Error callbacks reach that listener with
 * their status and message unchanged.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.AccountSumVo;

import org.json.JSONException;
import org.json.JSONObject;

class AccountSumCallback1124 extends BaseCallback {

	AccountSumCallback1124(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			AccountSumVo accountSumVo = new AccountSumVo(jsonObject, 1);
			owner.responseListener.onResult(1124,
					accountSumVo);
		} catch (JSONException e) {
			// Malformed JSON is reported as code 0 with an empty message, and the exception is
			// only printed.
			owner.responseListener.onResult(0, "");
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int status, String msg) {
		owner.responseListener.onResult(status, msg);
	}
}
