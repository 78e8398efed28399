/*
 * Turns each entry of data.rank_list in a status-1 reply into a UserLoginVo. The resulting list
 * goes to the holder's handler as code 105 with data.count in arg1. A different status,
 * unparseable JSON or a non-505 transport error is reported to the listener as code 106.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

import com.syrizo.kkshop.model.user.UserLoginVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RankListCallback implements ApiCallback {
	
	private final SocialRequests holder;
	
	RankListCallback(SocialRequests holder){
		this.holder = holder;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int status = json.optInt("status");
			if (status == 1) {
				JSONObject data = json.optJSONObject("data");
				JSONArray articleList = data.optJSONArray("rank_list");
				List<UserLoginVo> rankUsers = new ArrayList<UserLoginVo>();
				// An absent rank_list leaves the list empty instead of failing, and the message is
				// still sent.
				if (articleList != null) {
					for (int i=0, len=articleList.length(); i<len; i++) {
						UserLoginVo rankUser = new UserLoginVo(articleList.optJSONObject(i),0);
						rankUsers.add(rankUser);
					}
				}
				Message msg = holder.handler.obtainMessage();
				msg.what = 105;
				msg.obj = rankUsers;
				// optInt yields 0 when count is missing or not a number.
				msg.arg1 = data.optInt("count");
				msg.sendToTarget();
			} else {
				holder.listener.dispatch(106, json.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			holder.listener.dispatch(106, "");
		}
	}

	@Override
	public void onError(int errorCode, String error) {
		if(errorCode==505){
			holder.listener.dispatch(errorCode, error);
		}else{
			holder.listener.dispatch(106, "");
		}
	}
	@Override
	public void onCode(int code) {
		
	}
}
