/*
 * Models one entry of a comment thread loaded from JSON: its author, the optional person it
 * replies to, and a list of replies. The array constructor treats the first element as the root
 * comment and turns each later element into a child through the object constructor. The expand and
 * last-entry flags are display state that callers set; they are not read from JSON.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment implements Serializable{
	private String id;
	private String content;
	private long create_time;
	private UserLoginVo reply_to;
	private UserLoginVo replyer;
	private List<Comment> comments;
	private String comment_id;
	/**
	 * isExpand starts false and changes only through setIsExpand; the count of 5 is fixed and has
	 * a getter only.
	 */
	private boolean isExpand = false;	private final int defautChileCount = 5;	//默认查看5条
	private boolean isLast;
	
	public Comment(){}
	
	/**
	 * Requires a non-null array. An empty array leaves every field null except comments, which is
	 * then empty. For [a, b, c], a fills this object, and b and c become two child Comments in
	 * that order.
	 */
	public Comment(JSONArray array) {
		int  length = array.length();
		comments = new ArrayList<Comment>();
		
		for(int i = 0; i < length; i++){
			JSONObject json = array.optJSONObject(i);
			if(i == 0){
				id = json.optString("id");
				content = json.optString("content");
				if(json.optJSONObject("reply_to") != null){
					reply_to = new UserLoginVo(json.optJSONObject("reply_to"),0);
				}
				replyer = new UserLoginVo(json.optJSONObject("replyer"),0);
				create_time = json.optLong("create_time");
			}else{
				Comment list = new Comment(array.optJSONObject(i));
				comments.add(list);
			}
			
		}
	}
	
	/**
	 * Unlike the array form, this reads comment_id and never creates the comments list, so
	 * getComments returns null for comments built here, including every child.
	 */
	public Comment(JSONObject json) {
		id = json.optString("id");
		content = json.optString("content");
		if(json.optJSONObject("reply_to") != null){
			reply_to = new UserLoginVo(json.optJSONObject("reply_to"),0);
		}
		replyer = new UserLoginVo(json.optJSONObject("replyer"),0);
		create_time = json.optLong("create_time");
		comment_id = json.optString("comment_id");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	
	public UserLoginVo getReply_to() {
		return reply_to;
	}

	public void setReply_to(UserLoginVo reply_to) {
		this.reply_to = reply_to;
	}

	public UserLoginVo getReplyer() {
		return replyer;
	}

	public void setReplyer(UserLoginVo from) {
		this.replyer = from;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setIsExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public int getDefautChileCount() {
		return defautChileCount;
	}

	public boolean isLast() {
		return isLast;
	}

	public void setIsLast(boolean isLast) {
		this.isLast = isLast;
	}
	
}
