/*
 * Wraps the data object of a promotion-message reply in a PromotionsListVo and sends it to the
 * listener as code 1001; no status field is read. Invalid JSON yields code 0 with an empty
 * message. Transport errors keep their own code and text and are also logged under the tag TEST.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.Message.PromotionsListVo;

import org.json.JSONException;
import org.json.JSONObject;

class PromotionMessageCallback extends BaseCallback {
	
	private final SocialRequests holder;
	
	PromotionMessageCallback(SocialRequests holder){
		super();
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			JSONObject data = json.optJSONObject("data");
			PromotionsListVo promotion = new PromotionsListVo(data);
			holder.listener.dispatch(1001, promotion);
		} catch(JSONException e) {
			holder.listener.dispatch(0, "");
			e.printStackTrace();
		}
	}
	@Override
	public void onError(int errorCode, String error) {
		holder.listener.dispatch(errorCode, error);
		Log.i("TEST", error);
	}
}
