/*
 * Static helpers shared by the screens: screen size, network availability, sizing a ListView to
 * fit all its rows, hiding the keyboard, checking a mobile number, finding and launching another
 * installed app, and copying HTTP client cookies into the WebView cookie store. Each method stands
 * alone, with no shared state apart from the compiled mobile-number pattern.
 */
package com.syrizo.kkshop.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;
import java.util.regex.Pattern;

public class AppUtils {

	/** 手机号：1 开头的 11 位数字 */
	private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 是否有可用的网络
	 */
	public static boolean isNetworkConnected(Context context) {
		return NetworkUtil.isNetworkAvailable(context);
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕高度（像素）
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 把 ListView 的高度设为全部条目的高度之和（嵌在 ScrollView 中时使用）
	 */
	public static void fitListViewHeight(ListView listView) {
		// With no adapter there are no rows to measure, so the layout params stay as they are.
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// Each row is built fresh, with no recycled view, so that it can be measured at its
			// own size.
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Count minus one dividers go between rows: 3 rows of 100 px with a 2 px divider give 304.
		// An empty adapter gives 0 rather than a negative height.
		int height = totalHeight + listView.getDividerHeight() * Math.max(count - 1, 0);
		// A ListView that is not yet in a layout has no params, so new ones are made with full
		// width and the computed height.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		} else {
			params.height = height;
		}
		listView.setLayoutParams(params);
	}

	/**
	 * 同 fitListViewHeight
	 */
	public static void setListViewHeight(ListView listView) {
		fitListViewHeight(listView);
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideInputMethod(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Flag 0 hides the keyboard however it was opened.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 是否为手机号
	 */
	public static boolean isMobileNO(String mobile) {
		// Null and empty text fail before the regex runs. The number must be exactly 11 digits,
		// starting with 1 and then a digit from 3 to 9, so a number starting 12 fails.
		return !TextUtils.isEmpty(mobile) && MOBILE_PATTERN.matcher(mobile).matches();
	}

	/**
	 * 应用是否已安装
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// getPackageInfo throws rather than returning nothing for an unknown package, which is
			// why the catch supplies the false result.
			return context.getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 启动已安装的应用
	 */
	public static void launchApp(Context context, String packageName) {
		// null when the package is not installed or has no launcher activity; in that case nothing
		// starts.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			// Needed because context may be an application context, which can only start an
			// activity in a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 把接口的会话 cookie 同步给 WebView，使网页与应用的登录状态一致
	 */
	public static void syncCookies(Context context, String url, List<Cookie> cookies) {
		// createInstance has to run before CookieSyncManager.getInstance at the end, which
		// otherwise throws IllegalStateException.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		for (Cookie cookie : cookies) {
			// Builds a Set-Cookie style string, e.g. "sid=abc; domain=example.com; path=/". Domain
			// and path are added only when the cookie has them.
			StringBuilder value = new StringBuilder(cookie.getName()).append('=').append(cookie.getValue());
			if (cookie.getDomain() != null) {
				value.append("; domain=").append(cookie.getDomain());
			}
			if (cookie.getPath() != null) {
				value.append("; path=").append(cookie.getPath());
			}
			cookieManager.setCookie(url, value.toString());
		}
		// Writes the stored cookies out so that a WebView opened next can see them.
		CookieSyncManager.getInstance().sync();
	}
}
