/*
 * Only logs the outcome of a push-related request under the tag "Jpush++". No listener is notified
 * in either the success or the error path.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.util.LogUtil;

class JpushSuccessCallback extends BaseCallback {
    final ApiClient host;

    JpushSuccessCallback(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        // The raw reply follows "success" with no separator between them.
        LogUtil.log("Jpush++", (new StringBuilder()).append("success")
                .append(response).toString());


    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The error's code and message are discarded, and only the word "error" is logged.
        LogUtil.log("test_l", "error");
    }
}
