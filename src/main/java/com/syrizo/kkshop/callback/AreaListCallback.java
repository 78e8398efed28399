/*
 * Reads a successful response as an AreaVo and hands the owning ApiClient's listener its getList()
 * value under code 116. Error callbacks are forwarded as received, and malformed JSON becomes code
 * 0 with an empty message.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.AreaVo;

import org.json.JSONException;
import org.json.JSONObject;

class AreaListCallback extends BaseCallback {

	AreaListCallback(ApiClient owner) {
		this.owner = owner;
	}

	final ApiClient owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			AreaVo areaVo = new AreaVo(jsonObject);
			owner.responseListener.onResult(116,
					areaVo.getList());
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
