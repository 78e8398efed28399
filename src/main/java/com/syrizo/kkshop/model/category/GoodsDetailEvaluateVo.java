/*
 * Holds product reviews parsed from JSON. An object is either a single review or a container built
 * from a list response. The container's list holds one review object per entry, along with the
 * count. Neither constructor catches exceptions, so any parsing failure reaches the caller.
 */
package com.syrizo.kkshop.model.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 商品详情评价页数据
 */
public class GoodsDetailEvaluateVo implements Serializable {
	private List<GoodsDetailEvaluateVo> list; // 评价集合
	private String id; // 评价id
	private String avatar; // 用户头像
	private String name; // 用户昵称
	private String userinfo_id; // 用户id
	private String time; // 评价时间
	private String content; // 评论
	private String reply_content; // 回复的内容
	private String good; // 是否好评
	/**
	 * Set only by the list constructor and left null on single reviews.
	 */
	private String count;

	public GoodsDetailEvaluateVo() {
	}

	/**
	 * Parses one review. user_info must be a JSON object, or the call on it throws a
	 * NullPointerException. Missing string keys become empty strings.
	 */
	public GoodsDetailEvaluateVo(JSONObject json, int i) {
		this.id = json.optString("id");
		JSONObject jsonuser = json.optJSONObject("user_info");
		this.avatar = jsonuser.optString("avatar");
		this.userinfo_id = jsonuser.optString("id");
		this.name = jsonuser.optString("name");
		this.time = json.optString("time");
		this.content = json.optString("content");
		this.reply_content = json.optString("reply_content");
		this.good = json.optString("good");
	}

	/**
	 * Parses the list response. list is always non-null and stays empty when the array is missing
	 * or empty.
	 */
	public GoodsDetailEvaluateVo(JSONObject json) {
		this.count = json.optString("count");
		JSONArray array = json.optJSONArray("list");
		list = new ArrayList<GoodsDetailEvaluateVo>();
		if (array != null && array.length() > 0) {
			for (int j = 0; j < array.length(); j++) {
				GoodsDetailEvaluateVo vo = new GoodsDetailEvaluateVo();
				JSONObject js = array.optJSONObject(j);
				vo.setId(js.optString("id"));
				vo.setContent(js.optString("content"));
				// Every entry must be an object with a user_info object, otherwise a
				// NullPointerException escapes and no result is built.
				JSONObject jsonuser = js.optJSONObject("user_info");
				vo.setAvatar(jsonuser.optString("avatar"));
				vo.setName(jsonuser.optString("name"));
				vo.setUserinfo_id(jsonuser.optString("id"));
				vo.setTime(js.optString("time"));
				vo.setGood(js.optString("good"));
				vo.setReply_content(js.optString("reply_content"));
				list.add(vo);
			}
		}
	}

	public String getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(String userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public List<GoodsDetailEvaluateVo> getList() {
		return list;
	}

	public void setList(List<GoodsDetailEvaluateVo> list) {
		this.list = list;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReply_content() {
		return reply_content;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}

	public String getGood() {
		return good;
	}

	public void setGood(String good) {
		this.good = good;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
