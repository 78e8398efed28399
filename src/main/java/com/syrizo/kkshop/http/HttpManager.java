/*
 * Process-wide HTTP entry point. requestData and requestWithCache check connectivity and strip an
 * optional &resetTime marker from the url. They then post through HttpClientUtil with a
 * RequestResponseHandler that keeps every input, so the call can be replayed. saveFile downloads
 * into a file, and updatePublicKey posts to the key endpoint. parseHomeAds converts the home ads
 * JSON for HomeAdsResponseHandler.
 */
package com.syrizo.kkshop.http;

import android.content.Context;
import android.os.HandlerThread;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.callback.ApiCallback;
import com.syrizo.kkshop.callback.MessageSink;
import com.syrizo.kkshop.model.home.AdsVo;
import com.syrizo.kkshop.model.home.HomeAdsVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.HttpClientUtil;
import com.syrizo.kkshop.util.LogUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

    /**
     * Static, but assigned by the private constructor, which runs only once because the instance
     * is a singleton.
     */
    private static HandlerThread handlerThread;

    /**
     * 返回实例
     */
    public static HttpManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * makes that happen once even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final HttpManager INSTANCE = new HttpManager();
    }

    /**
     * 创建一个 thread handler
     */
    private HttpManager() {
        handlerThread = new HandlerThread("response_handler_thread");
        handlerThread.start();
    }

    /**
     * 解析首页的广告信息
     *
     * @param data 广告信息
     */
    final HomeAdsVo parseHomeAds(String data) {
        // All-or-nothing parse: any missing key or wrong type throws JSONException and the method
        // returns null, even if some lists were already filled.
        HomeAdsVo ads = null;
        try {
            ads = new HomeAdsVo();
            ArrayList<String> notice = new ArrayList<String>();
            ArrayList<AdsVo> ppt = new ArrayList<AdsVo>();
            ArrayList<AdsVo> act = new ArrayList<AdsVo>();
            ads.setPpts(ppt);
            ads.setAct_list(act);
            ads.setNotice(notice);
            JSONObject mJSON = new JSONObject(data);
            // notice must be a real JSON array. ppt and act_list below are read with getString and
            // parsed again, so each may be either a nested array or a string holding array JSON.
            JSONArray notice_arrays = mJSON.getJSONArray("notice");
            for (int index = 0; index < notice_arrays.length(); index++) {
                String msg = notice_arrays.getString(index);
                notice.add(msg);
            }

            String ppt_json = mJSON.getString("ppt");
            JSONArray arrays = new JSONArray(ppt_json);
            for (int index = 0; index < arrays.length(); index++) {
                JSONObject item = arrays.getJSONObject(index);
                AdsVo adv = new AdsVo();
                ppt.add(adv);
                // All six fields are required; getString throws on a missing key, which makes the
                // whole parse return null.
                adv.setImg(item.getString("img"));
                adv.setLink(item.getString("link"));
                adv.setPosition(item.getString("position"));
                adv.setSub_title(item.getString("sub_title"));
                adv.setTitle(item.getString("title"));
                adv.setType(item.getString("type"));
            }
            //获取act_list
            String act_json = mJSON.getString("act_list");
            JSONArray acts_array = new JSONArray(act_json);
            for (int index = 0; index < acts_array.length(); index++) {
                JSONObject object = acts_array.getJSONObject(index);
                AdsVo vo = new AdsVo();
                act.add(vo);
                vo.setImg(object.getString("img"));
                vo.setLink(object.getString("link"));
                vo.setPosition(object.getString("position"));
                vo.setSub_title(object.getString("sub_title"));
                vo.setTitle(object.getString("title"));
                vo.setType(object.getString("type"));
            }
        } catch (JSONException e) {
            ads = null;
            e.printStackTrace();
        }
        return ads;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////
    //                  http 网络请求接口
    ///////////////////////////////////////////////////////////////////////////////////////////

    public void requestData(final String action,
                            final Context context, final RequestParams params, final ApiCallback callback) {
        // Plain requests are not cached and use an empty cache suffix.
        requestWithCache(action, false, context, params, callback, "");
    }

    /**
     * @param action   接口名
     * @param context
     * @param params
     * @param callback
     */
    public void requestWithCache(String action, final boolean isCache, final Context context, final RequestParams params,
                                 final ApiCallback callback, final String suffix) {
        final long start = System.currentTimeMillis();
        // When offline, the callback gets code 505 and a localized message at once on the caller's
        // thread, and no request is made.
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onError(505, context.getResources().getString(R.string.not_network));
            return;
        }
        // 带 &resetTime 标记的请求需要重置时间
        boolean resetTime = false;
        if (action.contains("&resetTime")) {
            resetTime = true;
            // For example "…/client/app&resetTime" becomes "…/client/app" with resetTime true;
            // every occurrence of the marker is removed.
            action = action.replace("&resetTime", "");
        }

        // The handler gets the cleaned url, so a replay after a key refresh goes out without
        // resetTime, and the disk cache key also leaves out the marker.
        HttpClientUtil.httpPost(context, action, params, resetTime, new RequestResponseHandler(this, callback, start, context, action, suffix, params, isCache));

    }

    /**
     * 下载文件
     */
    public void saveFile(String url, final ApiCallback callback, File file, final Context context) {
        LogUtil.log("chc", "chc--------saveFileURL:" + url + ":::file:" + file.getPath());
        // GET with no params; FileSaveHandler writes the body into file and reports to callback.
        HttpClientUtil.httpGet(context, url, null, new FileSaveHandler(this, file, callback));
    }


    ///////////////////////////////////////////////////////////////////////////////////////////
    //                  public Key Http 请求
    ///////////////////////////////////////////////////////////////////////////////////////////

    /**
     * public key
     *
     * @param params
     * @param callback
     */
    public void updatePublicKey(final Context context, final RequestParams params, final MessageSink callback) {
        // PublicKeyResponseHandler dispatches code 103 with a KeyVo, or code 104 on failure;
        // resetTime is false for this call.
        HttpClientUtil.httpPost(context, AppConfig.baseUrl + "/client/updatePublicKey", params, false, new PublicKeyResponseHandler(this, callback));
    }
}
