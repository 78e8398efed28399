package com.syrizo.kkshop.model.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的粉丝;
 * 
 * */
public class MyFans implements Serializable {

	private int total;
	private List<UserLoginVo> fans;

	/**
	 * <默认构造函数>
	 */
	public MyFans() {

	}

	/**
	 * 输入json算出粉丝列表
	 * 
	 * @param data
	 */
	public MyFans(JSONObject data) {
		// total is the count sent by the server and can differ from fans.size(). It is 0 when
		// missing.
		this.total = data.optInt("total");
		JSONArray jsArray = data.optJSONArray("list");
		fans = new ArrayList<UserLoginVo>();
		if (jsArray != null) {
			int len = jsArray.length();
			for (int i = 0; i < len; i++) {
				// Each fan's profile is read from the entry's nested "follow" object.
				// An entry that is not an object is skipped.
				JSONObject obj = jsArray.optJSONObject(i);
				if (null == obj) {
					continue;
				}
				UserLoginVo user = new UserLoginVo(obj.optJSONObject("follow"), 0);
				// follower_id comes from the outer entry's "id", not from the nested follow
				// object. It is set only when that key exists.
				if (obj.has("id")) {
					user.setFollower_id(obj.optString("id"));
				}
				fans.add(user);
			}
		}

	}

	/**
	 * <粉丝信息>
	 */
	public List<UserLoginVo> getFans() {
		return fans;
	}

	/**
	 * <粉丝信息>
	 */
	public void setFans(List<UserLoginVo> fans) {
		this.fans = fans;
	}

	/**
	 * <总条数>
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * <总条数>
	 */
	public void setTotal(int total) {
		this.total = total;
	}
}
