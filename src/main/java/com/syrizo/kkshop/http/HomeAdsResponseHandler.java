/*
 * Text handler for the home page ads. On success the body is parsed by HttpManager.parseHomeAds
 * and dispatched as code 101; on failure a localized failure message is dispatched as code 102.
 */
package com.syrizo.kkshop.http;

import android.content.Context;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.callback.MessageSink;
import com.syrizo.kkshop.model.home.HomeAdsVo;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 首页广告响应
 */
class HomeAdsResponseHandler extends TextHttpResponseHandler {
    HttpManager manager;
    MessageSink callback;
    Context context;

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        callback.dispatch(102, context.getResources().getString(R.string.fail_message));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // parseHomeAds returns null for malformed data, and that null is still sent with code 101.
        HomeAdsVo ads = manager.parseHomeAds(responseString);
        callback.dispatch(101, ads);
    }
}
