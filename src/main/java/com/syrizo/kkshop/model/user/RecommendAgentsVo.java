/*
 * Holds one recommended user's profile, read once from a JSON object. Every value is kept as a
 * string, and missing keys give empty strings.
 */
package com.syrizo.kkshop.model.user;

import android.text.TextUtils;

import org.json.JSONObject;

public class RecommendAgentsVo {

	private String id;
	private String name;
	private String avatar;
	private String article_count;
	private String follower_count;
	private String gender;
	
	public RecommendAgentsVo(JSONObject obj){
		this.id = obj.optString("id");
		this.name = obj.optString("name");
		// Falls back to "nickname" when "name" is missing or empty. For example, {"nickname":"x"}
		// gives the name "x", and if both keys are absent the name is an empty string.
		if(TextUtils.isEmpty(this.name))
			this.name = obj.optString("nickname");
		this.avatar = obj.optString("avatar");
		this.article_count = obj.optString("article_count");
		this.follower_count = obj.optString("follower_count");
		// Gender stays the server's raw string; it is not mapped to any other type.
		this.gender = obj.optString("gender");
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getArticle_count() {
		return article_count;
	}
	public void setArticle_count(String article_count) {
		this.article_count = article_count;
	}
	
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getFollower_count() {
		return follower_count;
	}
	public void setFollower_count(String follower_count) {
		this.follower_count = follower_count;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	
	
	
	
}
