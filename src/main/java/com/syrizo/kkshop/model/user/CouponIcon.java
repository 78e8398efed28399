/*
 * Carries an icon's path and pixel sizes, including a separate width_semi_hidden value, copied
 * straight from a JSON object; missing size keys read as 0 through optInt.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;

import org.json.JSONObject;

public class CouponIcon implements Serializable {
	public CouponIcon(){}
	public CouponIcon(JSONObject json){
		path = json.optString("path");
		width = json.optInt("width");
		width_semi_hidden = json.optInt("width_semi_hidden");
		height = json.optInt("height");
	}
	private String path;
	private int width;
	private int width_semi_hidden;
	private int height;
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getWidth_semi_hidden() {
		return width_semi_hidden;
	}
	public void setWidth_semi_hidden(int width_semi_hidden) {
		this.width_semi_hidden = width_semi_hidden;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	
}
