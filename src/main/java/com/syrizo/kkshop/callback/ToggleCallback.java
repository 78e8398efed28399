/*
 * Reports the outcome of a two-way action, with mode choosing the code pair. Mode 0 uses 130 for
 * success and 131 for failure; any other mode uses 132 and 133. The server message goes along with
 * a status-1 or other-status reply. Parse failures and non-505 errors send an empty message.
 */
package com.syrizo.kkshop.callback;

import org.json.JSONException;
import org.json.JSONObject;

class ToggleCallback implements ApiCallback {
	final SocialRequests holder;
	final int mode;
	
	ToggleCallback(SocialRequests holder, int mode){
		this.holder = holder;
		this.mode = mode;
	}
	
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int status = json.optInt("status");
			if (status == 1) {
				holder.listener.dispatch(mode==0 ? 130 : 132,
						json.optString("message"));
			} else {
				holder.listener.dispatch(mode==0 ? 131 : 133,
						json.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			holder.listener.dispatch(mode==0 ? 131 : 133, "");
		}
	}


	@Override
	public void onError(int errorCode, String error) {
		if(errorCode==505){
			holder.listener.dispatch(errorCode, error);
		}else{
			holder.listener.dispatch(mode==0 ? 131 : 133, "");
		}
	}
	@Override
	public void onCode(int code) {
		
	}
}
