/*
 * Reads a status-1 profile reply. It sends the listener a UserInfoVo as code 105 when data has a
 * user_info key, then the user's articles as code 142 when article_list is an array. A non-1
 * status, a parse failure or a non-505 error is reported as code 106.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.model.user.UserInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserProfileCallback implements ApiCallback {
	
	private final SocialRequests holder;
	
	UserProfileCallback(SocialRequests holder) {
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int status = json.optInt("status");
			if (status == 1) {
				JSONObject data = json.optJSONObject("data");
				// The two sections are independent: a reply with only articles still sends code
				// 142 without code 105.
				if(data.has("user_info")){
					UserInfoVo item = new UserInfoVo(data.optJSONObject("user_info"));
					holder.listener.dispatch(105, item);
				}
				JSONArray articleList = data.optJSONArray("article_list");
				List<StrategySummary> strategies = new ArrayList<StrategySummary>();
				if (articleList != null) {
					for (int i=0, len=articleList.length(); i<len; i++) {
						StrategySummary strategy = new StrategySummary(articleList.optJSONObject(i));
						strategies.add(strategy);
					}
					// An absent article_list sends nothing here, unlike the home and strategy
					// replies, which send an empty list.
					holder.listener.dispatch(142, strategies);
				}
			} else {
				holder.listener.dispatch(106,
						json.optString("message"));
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
