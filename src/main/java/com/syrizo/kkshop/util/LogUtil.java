/*
 * Thin wrappers over android.util.Log: log writes at info level, d and debug at debug, a at
 * verbose.
 */
package com.syrizo.kkshop.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void a(String tag, String msg) {
		Log.v(tag, msg);
	}
}
