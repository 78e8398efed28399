/*
 * Holds three order counts read once from JSON; there are no setters, so the values are fixed
 * after construction.
 */
package com.syrizo.kkshop.model.user;

import org.json.JSONObject;

public class OrderCounterVo {
	
	private int pendingNum;
	private int expressNum;
	private int commentNum;

	public OrderCounterVo(JSONObject obj) {
		pendingNum = obj.optInt("pending_count");
		// Filled from the key "shiped_count"; a missing count becomes 0.
		expressNum = obj.optInt("shiped_count");
		commentNum = obj.optInt("comment_count");
	}

	public int getPendingNum() {
		return pendingNum;
	}

	public int getExpressNum() {
		return expressNum;
	}

	public int getCommentNum() {
		return commentNum;
	}
}
