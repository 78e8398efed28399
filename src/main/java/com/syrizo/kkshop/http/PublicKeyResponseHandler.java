/*
 * Handles the response of HttpManager.updatePublicKey: the body is parsed into a KeyVo and
 * dispatched as code 103. An HTTP failure or unparsable JSON is dispatched as code 104 with an
 * empty string.
 */
package com.syrizo.kkshop.http;

import com.syrizo.kkshop.callback.MessageSink;
import com.syrizo.kkshop.model.KeyVo;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class PublicKeyResponseHandler extends TextHttpResponseHandler {

    final HttpManager manager;
    final MessageSink callback;

    /**
     * Create a new instace
     *
     * @param manager HttpManager
     * @param callback MessageSink
     */
    PublicKeyResponseHandler(HttpManager manager, MessageSink callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The HTTP status is not passed on; receivers only see 103 or 104.
        callback.dispatch(104, "");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject jsonobject = new JSONObject(responseString);
            KeyVo keyvo = new KeyVo(jsonobject);
            callback.dispatch(103, keyvo);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.dispatch(104,"");
        }
    }
}
