/*
 * Parses a successful response into an AccountSumVo through the constructor taking two extra ints,
 * and delivers it under code 155 to the owning ApiClient's listener. Error callbacks are forwarded
 * unchanged.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.AccountSumVo;

import org.json.JSONException;
import org.json.JSONObject;

class AccountSumCallback155 extends BaseCallback {

	AccountSumCallback155(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Passing 0, 0 selects a different constructor from the one the 1124 callback uses
			// with its single argument 1.
			AccountSumVo accountSumVo = new AccountSumVo(jsonObject, 0, 0);
			owner.responseListener.onResult(155,
					accountSumVo);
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
