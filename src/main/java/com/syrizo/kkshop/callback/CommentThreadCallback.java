/*
 * Rebuilds a comment thread from a status-1 reply whose data array holds the root comment first
 * and its replies after it. Each reply is attached to the root's fresh child list. The root goes
 * to the handler as code 136 with the caller's position in arg1; it is null when the array is
 * missing or empty. Failures go to the listener as code 137.
 */
package com.syrizo.kkshop.callback;

import android.os.Message;

import com.syrizo.kkshop.model.user.Comment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentThreadCallback implements ApiCallback {
	final int position;
	final SocialRequests holder;
	
	CommentThreadCallback(SocialRequests holder, int position){
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int status = json.optInt("status");
			if (status == 1) {
				Comment comment = null;
				JSONArray data = json.optJSONArray("data");
				if (data != null) {
					for (int i=0, len=data.length(); i<len; i++) {
						// the first entry is the root comment, the rest are its replies
						if (i == 0) {
							comment = new Comment(data.optJSONObject(i));
							// The child list is created on the first pass so that later iterations
							// can add to it; replies keep their array order.
							comment.setComments(new ArrayList<Comment>());
						} else {
							Comment commentThread = new Comment(data
									.optJSONObject(i));
							comment.getComments().add(commentThread);
						}
					}
				}

				// Sent even when no data array came back, in which case obj is null.
				Message msg = holder.handler.obtainMessage();
				msg.what = 136;
				msg.obj = comment;
				msg.arg1 = position;
				msg.sendToTarget();
			} else {
				holder.listener.dispatch(137,
						json.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			holder.listener.dispatch(137, "");
		}
	}
	
	@Override
	public void onError(int errorCode, String error) {
		if(errorCode==505){
			holder.listener.dispatch(errorCode, error);
		}else{
			holder.listener.dispatch(137, "");
		}
	}
	@Override
	public void onCode(int code) {
		
	}
}
