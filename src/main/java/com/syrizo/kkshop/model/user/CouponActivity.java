/*
 * Holds a coupon promotion read from JSON: an enabled flag, a title, two URLs, and nested icon and
 * share objects. Each nested object is built only when the response contains it, so getIcon and
 * getShare return null otherwise.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;

import org.json.JSONObject;

public class CouponActivity implements Serializable {
	public CouponActivity(){}
	public CouponActivity(JSONObject json){
		// A missing "enable" key reads as false through optBoolean.
		enable = json.optBoolean("enable");
		title = json.optString("title");
		JSONObject iconJson = json.optJSONObject("icon");
		if(iconJson!=null){
			icon = new CouponIcon(iconJson);
		}
		JSONObject shareJson=json.optJSONObject("share");
		if(shareJson != null){
			share = new CouponShare(shareJson);
		}
		activity_url = json.optString("activity_url");
		url = json.optString("url");
		
	}
	public boolean isEnable() {
		return enable;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public CouponIcon getIcon() {
		return icon;
	}
	public void setIcon(CouponIcon icon) {
		this.icon = icon;
	}
	public CouponShare getShare() {
		return share;
	}
	public void setShare(CouponShare share) {
		this.share = share;
	}
	public String getActivity_url() {
		return activity_url;
	}
	public void setActivity_url(String activity_url) {
		this.activity_url = activity_url;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	private CouponShare share;
	private String activity_url;
	private String url;
	private String title;
	private CouponIcon icon;
	private boolean  enable;
	
}
