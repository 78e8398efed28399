/*
 * Reports connectivity from the active network: whether it is connected, and its type as a string.
 */
package com.syrizo.kkshop.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 网络状态
 */
public class NetworkUtil {

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated like no active network, so both public methods
		// report no connection instead of failing.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * 当前连接的网络类型，如 "WIFI"、"MOBILE"；没有连接时返回 ""
	 */
	public static String getNetworkType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info == null || !info.isConnected()) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return "MOBILE";
		}
		// Other types use the system name upper-cased with the US locale, so the result doesn't
		// change with device language; an empty name gives OTHER.
		String typeName = info.getTypeName();
		return TextUtils.isEmpty(typeName) ? "OTHER" : typeName.toUpperCase(Locale.US);
	}
}
