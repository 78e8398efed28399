/*
 * Reads the hot tags from the reply's data object and sends them to the listener twice: the names
 * alone as code 105, then the full tag objects as code 125, both in server order. No status field
 * is read. Parse failures and transport errors become code 106.
 */
package com.syrizo.kkshop.callback;

import com.syrizo.kkshop.model.TagVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotTagsCallback implements ApiCallback{
	
	private final SocialRequests holder;
	
	HotTagsCallback(SocialRequests holder) {
		this.holder = holder;
	}
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			JSONArray tags = json.optJSONObject("data").optJSONArray("hot_tags");
			ArrayList<String> hots = new ArrayList<String>();
			ArrayList<TagVo> tagList = new ArrayList<TagVo>();
			if (tags != null) {
				for (int i=0, len=tags.length(); i<len; i++) {
					hots.add(tags.optJSONObject(i).optString("name"));
					TagVo item = new TagVo(tags.optJSONObject(i));
					tagList.add(item);
				}
			}
			holder.listener.dispatch(105, hots);
			holder.listener.dispatch(125, tagList);
		} catch (JSONException e) {
			e.printStackTrace();
			holder.listener.dispatch(106, "");
		}
	}
	@Override
	public void onError(int errorCode, String error) {
		// The error text is forwarded under code 106 for every error code, including 505.
		holder.listener.dispatch(106, error);
	}
	@Override
	public void onCode(int code) {
		
	}
}
