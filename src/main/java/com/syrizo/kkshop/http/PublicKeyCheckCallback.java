/*
 * Receives BaseJson's verdict on a normal response and routes it to the originating
 * RequestResponseHandler's callback. request replays the original call with its params encrypted
 * again under the application's current public key. hasCorrectPublick may cache the response and
 * then passes it to onSuccess. error either sends the user to login or reports a generic error.
 */
package com.syrizo.kkshop.http;

import android.content.Intent;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.model.BaseJson;
import com.syrizo.kkshop.model.BaseRequestParams;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.DiskCacheUtils;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ToastUtil;

import org.json.JSONObject;

class PublicKeyCheckCallback implements BaseJson.HasCorrectPublick {

    final RequestResponseHandler handler;

    /**
     * Create a new instance
     *
     * @param handler RequestResponseHandler
     */
    PublicKeyCheckCallback(RequestResponseHandler handler) {
        this.handler = handler;
    }


    @Override
    public void request() {
        LogUtil.log("chc", "chc------requesturl" + handler.url + "::" + handler.cacheSuffix + "::::" + handler.params);
        // Resends through the full requestWithCache path, which creates a new handler but keeps
        // the same url, params, cache flag and suffix; the data goes encrypted under the new key.
        if (handler.params instanceof BaseRequestParams) {
            ((BaseRequestParams) handler.params).encryptAgain(KKshopApplication.getInstance().getPublicKey());
        }
        handler.manager.requestWithCache(handler.url, handler.useCache, handler.context, handler.params, handler.callback, handler.cacheSuffix);
    }

    @Override
    public void hasCorrectPublick(boolean hasValue, JSONObject jsonobject) {
        try {
            // When hasValue is false, nothing is called back from here.
            if (hasValue) {


                // 如果有缓存 写入文件系统
                if (handler.useCache && jsonobject.optInt("status") == 1) {
                    // 缓存文件
                    DiskCacheUtils.openCache(handler.context, AppConfig.appName);
                    UserLoginVo userLoginVo = KKshopApplication.getInstance().getUserLoginVo();
                    DiskCacheUtils.writeDataToDiskCache(handler.url + handler.cacheSuffix
                            + ((userLoginVo != null) ? userLoginVo.getId() : ""), jsonobject.toString());
                    // A failure to close the cache is only printed, so the response is still
                    // delivered.
                    try {
                        DiskCacheUtils.closeCache();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                LogUtil.log("RESULT", jsonobject.toString());
                handler.callback.onSuccess(jsonobject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.callback.onError(0, "");
        }
    }

    @Override
    public void error(int status) {
        // Status 999 clears the user, turns debug mode off and opens login; the request's callback
        // gets no error.
        if (status == 999) {
            AppConfig.debugMode = false;
            KKshopApplication.getAppInstance().setUserLoginVo(null); // 退出 user
            ToastUtil.show(handler.context, "请重新登录");
            Intent intent = new Intent(handler.context, LoginMainActivity.class);
            // NEW_TASK is needed because the stored context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            handler.context.startActivity(intent);
        } else {
            // Any other status is reported as 0.
            handler.callback.onError(0, "");
        }
    }
}
