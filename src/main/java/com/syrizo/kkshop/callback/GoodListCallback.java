/*
 * Parses a successful response into a GoodListVo and sends it under code 125 to the listener held
 * by a ShopApi2 owner rather than an ApiClient. Error callbacks are forwarded to that listener and
 * then logged under the tag "Test".
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.category.GoodListVo;

import org.json.JSONException;
import org.json.JSONObject;

class GoodListCallback extends BaseCallback {

	GoodListCallback(ShopApi2 owner) {
		this.owner = owner;
	}

	final ShopApi2 owner;

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			GoodListVo goodVo = new GoodListVo(jsonObject);
			owner.listener.onResult(125, goodVo);
		} catch (JSONException e) {
			owner.listener.onResult(0, "");
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int status, String msg) {
		owner.listener.onResult(status, msg);
		Log.i("Test", msg);
	}
}
