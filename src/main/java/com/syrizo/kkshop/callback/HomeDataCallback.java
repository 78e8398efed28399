/*
 * Splits one status-1 home reply into up to three listener dispatches, in a fixed order: articles
 * as code 121, recommended agents as code 1003, then carousel items as code 123. The article list
 * is sent whenever data is present, possibly empty. The agent list is sent only when it has at
 * least one entry, and the carousel only when its array exists. A non-1 status, a parse failure or
 * a non-505 error becomes code 122.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.user.RecommendAgentsVo;
import com.syrizo.kkshop.model.user.StrategySummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback implements ApiCallback {
	
	private final SocialRequests holder;
	
	HomeDataCallback(SocialRequests holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int status = json.optInt("status");
			if (status == 1) {
				JSONObject data = json.optJSONObject("data");
				JSONArray articleList = data.optJSONArray("article_list");
				List<StrategySummary> strategies = new ArrayList<StrategySummary>();
				if (articleList != null) {
					for (int i=0, len=articleList.length(); i<len; i++) {
						StrategySummary strategy = new StrategySummary(articleList.optJSONObject(i));
						strategies.add(strategy);
					}
				}
				// Dispatched before the other sections are read, so the listener gets the articles
				// even when later sections are absent.
				holder.listener.dispatch(121, strategies);
				JSONObject recommendUsers = data.optJSONObject("recommend_agents");
				if (recommendUsers != null) {
					JSONArray userList = recommendUsers.optJSONArray("user_list");
					List<RecommendAgentsVo> users = new ArrayList<RecommendAgentsVo>();
					// An empty user_list sends nothing. The carousel below differs: it sends an
					// empty list when its array exists but has no entries.
					if (userList != null && userList.length()>0) {
						for (int i=0, len=userList.length(); i<len; i++) {
							RecommendAgentsVo user = new RecommendAgentsVo(userList.optJSONObject(i));
							users.add(user);
						}
						holder.listener.dispatch(1003, users);
					}
				}
				JSONArray carousel = data.optJSONArray("carousel");
				List<CarouselVo> carousels = new ArrayList<CarouselVo>();
				if (carousel != null) {
					for (int i=0, len=carousel.length(); i<len; i++) {
						CarouselVo item = new CarouselVo(carousel.optJSONObject(i));
						carousels.add(item);
					}
					holder.listener.dispatch(123, carousels);
				}
			} else {
				holder.listener.dispatch(122,
						json.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			holder.listener.dispatch(122, "");
		}
	}
	@Override
	public void onError(int errorCode, String error) {
		if(errorCode==505){
			holder.listener.dispatch(errorCode, error);
		}else{
			holder.listener.dispatch(122, "");
		}
	}

	@Override
	public void onCode(int code) {
		
	}
}
