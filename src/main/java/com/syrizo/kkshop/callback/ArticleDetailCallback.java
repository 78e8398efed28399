/*
 * Hands a successful article-detail body to an ArticleDetailTask posted on the host's handler, so
 * parsing runs on that handler's thread. Error code 505 passes through with its message; every
 * other error becomes 106 with an empty message.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

class ArticleDetailCallback implements ApiCallback {
    final SocialRequests host;

    ArticleDetailCallback(SocialRequests host) {
        this.host = host;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        host.handler.post(new ArticleDetailTask(this, responseBody));
    }

    @Override
    public void onError(int errorCode, String message) {
        if (errorCode == 505)
            host.listener.dispatch(errorCode, message);
        else
            host.listener.dispatch(106, "");
    }

    @Override
    public void onCode(int code) {

    }
}
