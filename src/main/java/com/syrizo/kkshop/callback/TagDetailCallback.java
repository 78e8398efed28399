/*
 * Splits a status-1 tag-detail reply into up to three listener dispatches: the tag itself as code
 * 125, its articles as code 126, then the ranked users as code 105. The article dispatch happens
 * on every such reply, possibly with an empty list. The tag and the ranking are each sent only
 * when present. Failures report code 127, except a 505 error, which keeps its own code and text.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.model.user.UserLoginVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagDetailCallback implements ApiCallback {
	
	private final SocialRequests holder;
	
	TagDetailCallback(SocialRequests holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int status = json.optInt("status");
			if (status == 1) {
				JSONObject data = json.optJSONObject("data");
				if(data.optJSONObject("tag")!=null){
					TagVo tag = new TagVo(data.optJSONObject("tag"));
					holder.listener.dispatch(125, tag);
				}
				// Here article_list is an object wrapping a list array, not an array as in the
				// home and strategy replies. If either level is missing, the article list is
				// empty.
				JSONArray articleList = data.optJSONObject("article_list") != null ? data.optJSONObject("article_list").optJSONArray("list") : null;
				List<StrategySummary> strategies = new ArrayList<StrategySummary>();
				if (articleList != null) {
					for (int i=0, len=articleList.length(); i<len; i++) {
						StrategySummary strategy = new StrategySummary(articleList.optJSONObject(i));
						strategies.add(strategy);
					}
				}
				holder.listener.dispatch(126, strategies);
				
				if(data.optJSONObject("ranklist")!=null){
					JSONArray rankList = data.optJSONObject("ranklist").optJSONArray("list");
					List<UserLoginVo> users = new ArrayList<UserLoginVo>();
					if(rankList!=null){
						for (int i = 0, len = rankList.length(); i < len; i++) {
							UserLoginVo user = new UserLoginVo(rankList.optJSONObject(i),0);
							users.add(user);
						}
						// Sent only when ranklist holds a list array; an empty array still sends
						// an empty list.
						holder.listener.dispatch(105, users);
					}
				}
			} else {
				holder.listener.dispatch(127,
						json.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			holder.listener.dispatch(127, "");
		}
	}

	@Override
	public void onError(int errorCode, String error) {
		if(errorCode==505){
			holder.listener.dispatch(errorCode, error);
		}else{
			holder.listener.dispatch(127, "");
		}
	}
	@Override
	public void onCode(int code) {
		
	}
}
