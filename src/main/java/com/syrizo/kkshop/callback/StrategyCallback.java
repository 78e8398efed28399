/*
 * Splits a status-1 strategy reply into listener dispatches in a fixed order: articles as code
 * 126, carousel items as code 128, then tags as code 125. Articles are sent whenever data is
 * present, possibly as an empty list. The carousel and the tags are sent only when their arrays
 * exist, and the tags also need the enclosing tags object. Every failure path reports code 127,
 * except a 505 error, which keeps its own code.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.model.user.StrategySummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StrategyCallback implements ApiCallback {
	
	private final SocialRequests holder;
	
	StrategyCallback(SocialRequests holder) {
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
				// Sent before the carousel and the tags are read, so the articles reach the
				// listener first.
				holder.listener.dispatch(126, strategies);
				JSONArray carusel = data.optJSONArray("carousel");
				List<CarouselVo> caruseles = new ArrayList<CarouselVo>();
				if(carusel!=null){
					for (int i = 0, len = carusel.length(); i < len; i++) {
						CarouselVo item = new CarouselVo(carusel.optJSONObject(i));
						caruseles.add(item);
					}
					holder.listener.dispatch(128, caruseles);
				}
				JSONObject tag = data.optJSONObject("tags");
				if (tag!=null) {
					JSONArray tagList = tag.optJSONArray("list");
					List<TagVo> tags = new ArrayList<TagVo>();
					if(tagList!=null){
						for (int i = 0, len = tagList.length(); i < len; i++) {
							TagVo item = new TagVo(tagList.optJSONObject(i));
							// Every tag in the list gets the same title, read from the enclosing
							// tags object rather than from its own entry.
							item.setTitle(tag.optString("title"));
							tags.add(item);
						}
						holder.listener.dispatch(125, tags);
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
