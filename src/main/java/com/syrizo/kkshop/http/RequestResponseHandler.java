/*
 * Response handler for each request made through HttpManager.requestWithCache. It keeps all of
 * that call's inputs so that PublicKeyCheckCallback can replay the request or write the disk
 * cache. A received body goes to BaseJson with a new PublicKeyCheckCallback, which chooses between
 * success, retry and error. HTTP failures and unparsable bodies reach the callback as onError(0,
 * "").
 */
package com.syrizo.kkshop.http;

import android.content.Context;

import com.syrizo.kkshop.callback.ApiCallback;
import com.syrizo.kkshop.model.BaseJson;
import com.syrizo.kkshop.util.LogUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;

/**
 * 普通请求的响应处理
 */
class RequestResponseHandler extends TextHttpResponseHandler {

    final HttpManager manager;
    final ApiCallback callback;
    final long startTime;
    final Context context;
    final String url;
    final boolean useCache;
    final String cacheSuffix;
    final RequestParams params;

    /**
     * Create a new instance
     *
     * @param manager   HttpManager
     * @param callback  ApiCallback
     * @param startTime long
     * @param context   Context
     * @param url       http url
     * @param suffix    String
     * @param params    RequestParams
     */
    RequestResponseHandler(HttpManager manager, ApiCallback callback, long startTime, Context context,
                           String url, String suffix, RequestParams params, final boolean useCache) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.startTime = startTime;
        this.context = context;
        this.url = url;
        this.cacheSuffix = suffix;
        this.params = params;
        this.useCache = useCache;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The HTTP status and cause are dropped; callers only see code 0.
        callback.onError(0, "");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.log("chc", "chc----request time:" + (System.currentTimeMillis() - startTime) + "///"
                + responseString);
        try {
            // The BaseJson object is not kept; it is built only so that it calls back into the
            // PublicKeyCheckCallback.
            new BaseJson(responseString, context, new PublicKeyCheckCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(0, "");
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // Multiplying before dividing keeps the percentage in long arithmetic: 512 of 2048 bytes
        // gives 51200 / 2048 = 25, which is passed to onCode; BaseCallback ignores it.
        callback.onCode((int) (bytesWritten * 100 / totalSize));
        LogUtil.log("chc", "pro" + bytesWritten * 100 / totalSize + "%");
        super.onProgress(bytesWritten, totalSize);
    }
}
