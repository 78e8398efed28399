package com.syrizo.kkshop;

/**
 * 应用常量
 */
public class AppConstants {

	/** 打开搜索页（SearchActivity）的 action */
	public static final String START_ACTIVITY_SEARCH_ACTION = "com.syrizo.kkshop.action.SEARCH";
}
