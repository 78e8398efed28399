/*
 * Sends POST and GET requests through two lazily built AsyncHttpClient instances that differ only
 * in timeout. Both share one cookie store, so a session cookie set by any response goes out on
 * later requests from either client and is what getSessionCookie returns.
 */
package com.syrizo.kkshop.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.client.BasicCookieStore;

import java.util.List;

/**
 * 网络请求（android-async-http）。两个客户端共用一个 cookie store，保存接口的会话 cookie。
 */
public class HttpClientUtil {

	/** 普通请求的超时（毫秒），上传图片、下载文件也走这里 */
	private static final int TIMEOUT = 30 * 1000;

	private static final BasicCookieStore cookieStore = new BasicCookieStore();

	/** 普通请求 */
	private static AsyncHttpClient client;

	/** 带 resetTime 标记的请求：超时重置为 AsyncHttpClient 的默认值 */
	private static AsyncHttpClient resetTimeClient;

	/**
	 * Synchronized, and both clients are built in one step, so the first call from any thread
	 * creates the pair once and later calls only choose between them.
	 */
	private static synchronized AsyncHttpClient getClient(boolean resetTime) {
		if (client == null) {
			client = new AsyncHttpClient();
			client.setCookieStore(cookieStore);
			client.setTimeout(TIMEOUT);
			resetTimeClient = new AsyncHttpClient();
			resetTimeClient.setCookieStore(cookieStore);
			resetTimeClient.setTimeout(AsyncHttpClient.DEFAULT_SOCKET_TIMEOUT);
		}
		// resetTime true picks the client with the library's default timeout, false the 30-second
		// one.
		return resetTime ? resetTimeClient : client;
	}

	/**
	 * POST 请求
	 *
	 * @param resetTime 为 true 时使用默认超时（AsyncHttpClient.DEFAULT_SOCKET_TIMEOUT），否则为 TIMEOUT
	 */
	public static void httpPost(Context context, String url, RequestParams params, boolean resetTime,
			ResponseHandlerInterface handler) {
		getClient(resetTime).post(context, url, params, handler);
	}

	/**
	 * GET 请求，用于下载文件
	 */
	public static void httpGet(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
		// GET always uses the 30-second client.
		getClient(false).get(context, url, params, handler);
	}

	/**
	 * 接口请求得到的会话 cookie，供网页同步登录状态
	 */
	public static List<Cookie> getSessionCookie() {
		// Reads the store both clients write into, so it holds the cookies of their responses.
		return cookieStore.getCookies();
	}
}
