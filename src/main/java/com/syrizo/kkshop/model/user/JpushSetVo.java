/*
 * Holds push-notification preferences read from one JSON object, each kept as the raw string the
 * server sent. There is no no-argument constructor, so an instance always comes from JSON.
 */
package com.syrizo.kkshop.model.user;

import org.json.JSONObject;

public class JpushSetVo {
	private String likes;
	private String comment;
	private String follower;
	private String promotions;
	//文章提醒设置
	private String notification_setting;
	/**
	 * The JSON keys "comments" and "followers" are plural while the fields are not. Any missing
	 * key gives an empty string, and a null json throws a NullPointerException.
	 */
	public JpushSetVo(JSONObject json){
		this.likes=json.optString("likes");
		this.comment=json.optString("comments");
		this.follower=json.optString("followers");
		this.promotions=json.optString("promotions");
		this.notification_setting=json.optString("notification_setting");
	}
	public String getLikes() {
		return likes;
	}
	public void setLikes(String likes) {
		this.likes = likes;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getFollower() {
		return follower;
	}
	public void setFollower(String follower) {
		this.follower = follower;
	}
	public String getPromotions() {
		return promotions;
	}
	public void setPromotions(String promotions) {
		this.promotions = promotions;
	}
	public String getNotification_setting() {
		return notification_setting;
	}
	public void setNotification_setting(String notification_setting) {
		this.notification_setting = notification_setting;
	}
	
	
}
