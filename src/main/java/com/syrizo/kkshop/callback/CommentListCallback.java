/*
 * Parses a page of comments from a status-1 reply and routes it by whether a keyword was given.
 * Without a keyword, the list goes to the handler as code 105 with the data's total in arg1. With
 * a keyword, the list goes as code 134 with the caller's position in arg1. A non-1 status, a parse
 * failure or a non-505 error goes to the listener as code 106.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;
import android.text.TextUtils;

import com.syrizo.kkshop.model.user.Comment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListCallback implements ApiCallback {
	final String keyword;
	final int position;
	final SocialRequests holder;
	
	CommentListCallback(SocialRequests holder, String keyword, int position){
		this.holder = holder;
		this.keyword = keyword;
		this.position = position;
	}
	
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int status = json.optInt("status");
			if (status == 1) {
				JSONObject data = json.optJSONObject("data");
				JSONArray list = data.optJSONArray("list");
				List<Comment> comments = new ArrayList<Comment>();
				// A missing list array yields an empty list rather than an error.
				if (list != null) {
					for (int i=0, len=list.length(); i<len; i++) {
						// The keyword also picks the element shape: entries are read as JSON
						// objects with a keyword and as JSON arrays without one. An entry of the
						// other shape comes back null from the opt call.
						Comment comment = !TextUtils.isEmpty(keyword) ? new Comment(list.optJSONObject(i)) : new Comment(list.optJSONArray(i));
						comments.add(comment);
					}
				}
				if (TextUtils.isEmpty(keyword)) {
					Message msg = holder.handler.obtainMessage();
					// getInt, unlike the opt calls, throws JSONException when total is missing or
					// not numeric. The reply then ends as code 106 and no list is delivered.
					msg.arg1 = data.getInt("total");
					msg.obj = comments;
					msg.what = 105;
					msg.sendToTarget();
				} else {
					Message msg = holder.handler.obtainMessage();
					msg.arg1 = position;
					msg.obj = comments;
					msg.what = 134;
					msg.sendToTarget();
				}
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
