/*
 * Forwards debug messages to LogUtil.d, which calls Log.d.
 */
package com.syrizo.kkshop.util;

/**
 * 调试日志，同 LogUtil
 */
public class Logger {

	public static void d(String tag, String msg) {
		LogUtil.d(tag, msg);
	}
}
