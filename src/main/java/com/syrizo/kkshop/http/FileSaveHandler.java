/*
 * Response handler for HttpManager.saveFile: the library base class writes the downloaded body
 * into the file given to the constructor, and this class only reports the outcome. Success calls
 * onSuccess with an empty string, so the caller must read the file itself. Failure calls
 * onError(0, "") and drops the HTTP status and cause.
 */
package com.syrizo.kkshop.http;

import com.syrizo.kkshop.callback.ApiCallback;
import com.syrizo.kkshop.util.LogUtil;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

class FileSaveHandler extends FileAsyncHttpResponseHandler {

    final HttpManager manager;
    final ApiCallback callback;

    /**
     * Create a new instance
     *
     * @param manager  HttpManager
     * @param file     File
     * @param callback ApiCallback
     */
    FileSaveHandler(HttpManager manager, File file,
                    ApiCallback callback) {
        super(file);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
        LogUtil.log("chc", "chc--------saveFile onFailure");
        callback.onError(0, "");
    }

    @Override
    public void onSuccess(int i, Header[] headers, File file) {
        LogUtil.log("chc", "chc--------saveFile Success");
        callback.onSuccess("");
    }
}
