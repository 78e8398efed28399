/*
 * Completes the share-image download that ArticleDetailTask starts. On success it runs
 * FileUtil.processFile on AppConfig.strategyTempPath, the path given to saveFile. Errors and codes
 * are ignored.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.FileUtil;

class ShareImageCallback implements ApiCallback {
    private final ArticleDetailTask task;

    ShareImageCallback(ArticleDetailTask task) {
        this.task = task;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String responseBody) {
        FileUtil.processFile(AppConfig.strategyTempPath);

    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onCode(int code) {

    }
}
