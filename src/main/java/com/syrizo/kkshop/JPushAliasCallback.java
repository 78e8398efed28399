/*
 * Receives the JPush result of a tag or alias request and only writes the result code and tag set
 * to the log, changing no state and returning nothing to the caller.
 */
package com.syrizo.kkshop;

import cn.jpush.android.api.TagAliasCallback;

import com.syrizo.kkshop.util.LogUtil;

import java.util.Set;

class JPushAliasCallback implements TagAliasCallback {
	/** 固定持有 */
	final KKshopApplication application;

	/**
	 * 构造
	 * 
	 * @param application
	 *            固定持有
	 */
	JPushAliasCallback(final KKshopApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		LogUtil.log("", "chc----------jpush:code" + code + "::" + tags);
	}
}
