/*
 * Checks the response's status field before building a UserAddressVo. Status "1" sends the address
 * list under code 117, any other status sends the response message under code 1117, and errors
 * pass through unchanged.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.UserAddressVo;

import org.json.JSONException;
import org.json.JSONObject;

class UserAddressStatusCallbackB extends BaseCallback {

	UserAddressStatusCallbackB(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// optString turns a numeric 1 into "1" and returns an empty string for a missing key,
			// so an absent status, or a status of 0, takes the 1117 branch.
			if ("1".equals(jsonObject.optString("status"))) {
				UserAddressVo userAddressVo = new UserAddressVo(jsonObject);
				owner.responseListener.onResult(
						117, userAddressVo.getList());
			} else {
				owner.responseListener.onResult(
						1117,
						jsonObject.optString("message"));
			}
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
