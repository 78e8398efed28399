/*
 * Wraps a message-list reply's data object in a MessageListVo and hands it to the listener as code
 * 1001. A true nested flag selects the one-argument constructor, and false selects the
 * two-argument one. Invalid JSON becomes code 0 with an empty message. Transport errors are
 * forwarded with their own code and text and logged under the tag TEST.
 */
package com.syrizo.kkshop.callback;

import android.util.Log;

import com.syrizo.kkshop.model.Message.MessageListVo;

import org.json.JSONException;
import org.json.JSONObject;

class MessageListCallback extends BaseCallback {
	final boolean nested;
	final SocialRequests holder;
	
	MessageListCallback(SocialRequests holder, boolean nested){
		super();
		this.holder = holder;
		this.nested = nested;
	}
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			MessageListVo messages = nested ? new MessageListVo(json.optJSONObject("data")) : new MessageListVo(json.optJSONObject("data"), json.optJSONObject("data").optBoolean(""));
			holder.listener.dispatch(1001, messages);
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
