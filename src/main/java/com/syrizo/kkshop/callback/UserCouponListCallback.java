/*
 * Parses a successful response into a UserCouponVo and delivers its getList() value under code 123
 * to the owning ApiClient's listener. Error callbacks keep their status and message, and a
 * JSONException becomes code 0 with an empty message.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.UserCouponVo;

import org.json.JSONException;
import org.json.JSONObject;

class UserCouponListCallback extends BaseCallback {

	UserCouponListCallback(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			UserCouponVo userCouponVo = new UserCouponVo(jsonObject);
			owner.responseListener.onResult(123,
					userCouponVo.getList());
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
