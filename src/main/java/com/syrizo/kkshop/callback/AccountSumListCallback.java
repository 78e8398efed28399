/*
 * Parses a successful response into an AccountSumVo and delivers only its getList() value, not the
 * whole object, under code 124 to the owning ApiClient's listener. Errors pass through with their
 * original status and message.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.AccountSumVo;

import org.json.JSONException;
import org.json.JSONObject;

class AccountSumListCallback extends BaseCallback {

	AccountSumListCallback(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			AccountSumVo accountSumVo = new AccountSumVo(jsonObject);
			owner.responseListener.onResult(124,
					accountSumVo.getList());
		} catch (JSONException e) {
			// A parse failure collapses to code 0 and an empty message.
			owner.responseListener.onResult(0, "");
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int status, String msg) {
		owner.responseListener.onResult(status, msg);
	}
}
