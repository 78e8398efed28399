/*
 * Handles the server's reply to one action on the item at a given position. A status of 1 queues a
 * message with code 119 on the holder's handler, carrying the server message and the position. A
 * non-1 status or unparseable JSON goes to the holder's listener as code 120. A transport error
 * also becomes code 120, except code 505, which keeps its own code and text.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class ActionMessageCallback implements ApiCallback {
	final int position;
	final SocialRequests holder;
	
	ActionMessageCallback(SocialRequests holder, int position){
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int status = json.optInt("status");
			if (status == 1) {
				Message msg = holder.handler.obtainMessage();
				msg.what = 119;
				msg.obj = json.optString("message");
				// The position given at construction travels back unchanged in arg1.
				msg.arg1 = position;
				msg.sendToTarget();
			} else {
				holder.listener.dispatch(120,
						json.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			holder.listener.dispatch(120, "");
		}
	}


	@Override
	public void onError(int errorCode, String error) {
		// Only 505 keeps its own code and error text; every other error code collapses to 120 with
		// an empty message.
		if(errorCode==505){
			holder.listener.dispatch(errorCode, error);
		}else{
			holder.listener.dispatch(120, "");
		}
	}
	@Override
	public void onCode(int code) {
		
	}
}
