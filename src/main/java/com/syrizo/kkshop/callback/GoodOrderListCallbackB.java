/*
 * Parses a successful response into a GoodOrderVo and delivers its getGoodOrderVos() value under
 * code 122, the same code GoodOrderListCallback uses. Errors pass through unchanged, and a
 * JSONException reaches the listener as code 0 with an empty message.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.GoodOrderVo;

import org.json.JSONException;
import org.json.JSONObject;

class GoodOrderListCallbackB extends BaseCallback {

	GoodOrderListCallbackB(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			GoodOrderVo goodOrderVo = new GoodOrderVo(jsonObject);
			owner.responseListener.onResult(122,
					goodOrderVo.getGoodOrderVos());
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
