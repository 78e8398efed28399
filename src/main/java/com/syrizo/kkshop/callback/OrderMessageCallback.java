/*
 * Wraps the data object of an order-message reply in an OrderMsgListVo and sends it to the
 * listener as code 1001, without checking a status field. Invalid JSON yields code 0 with an empty
 * message. Transport errors are forwarded unchanged and logged under the tag TEST.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.Message.OrderMsgListVo;

import org.json.JSONException;
import org.json.JSONObject;

class OrderMessageCallback extends BaseCallback {
	
	private final SocialRequests holder;
	
	OrderMessageCallback(SocialRequests holder){
		super();
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			JSONObject data = json.optJSONObject("data");
			OrderMsgListVo orderMsg = new OrderMsgListVo(data);
			holder.listener.dispatch(1001, orderMsg);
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
