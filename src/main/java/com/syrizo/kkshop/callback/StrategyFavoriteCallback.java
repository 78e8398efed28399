/*
 * On a status-1 reply, posts a StrategySummary carrying only the item's id and list position on
 * the default EventBus. It then queues code 140 with the position on the holder's handler. Other
 * statuses, bad JSON and non-505 errors go to the listener as code 141.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

import com.syrizo.kkshop.model.user.StrategySummary;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

class StrategyFavoriteCallback implements ApiCallback {
	final String id;
	final int position;
	final SocialRequests holder;
	
	StrategyFavoriteCallback(SocialRequests holder, int position, String id){
		this.holder = holder;
		this.position = position;
		this.id = id;
	}
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int status = json.optInt("status");
			if (status == 1) {
				Message msg = holder.handler.obtainMessage();
				msg.what = 140;
				msg.arg1 = position;
				StrategySummary strategy = new StrategySummary();
	    		// id must be a decimal integer string. Otherwise Integer.parseInt throws
	    		// NumberFormatException, which is not a JSONException.
	    		strategy.setId(Integer.parseInt(id));
	    		strategy.setPosition(position);
				EventBus.getDefault().post(strategy);
	    		msg.sendToTarget();
	    		
			} else {
				holder.listener.dispatch(141,
						json.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			holder.listener.dispatch(141, "");
		}
	}

	@Override
	public void onError(int errorCode, String error) {
		if(errorCode==505){
			holder.listener.dispatch(errorCode, error);
		}else{
			holder.listener.dispatch(141, "");
		}
	}
	@Override
	public void onCode(int code) {
		
	}
}
