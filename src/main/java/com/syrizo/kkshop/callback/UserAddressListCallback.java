/*
 * Parses a successful response into a UserAddressVo and delivers its getList() value under code
 * 110 to the owning ApiClient's listener. Error callbacks pass through unchanged, and malformed
 * JSON is reported as code 0 with an empty message.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.UserAddressVo;

import org.json.JSONException;
import org.json.JSONObject;

class UserAddressListCallback extends BaseCallback {

	UserAddressListCallback(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			UserAddressVo userAddressVo = new UserAddressVo(jsonObject);
			owner.responseListener.onResult(110,
					userAddressVo.getList());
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
