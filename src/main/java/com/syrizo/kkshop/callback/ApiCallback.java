/*
 * Receives the outcome of an HTTP request: the response body on success, a bare status code, or an
 * error code with its message.
 */
package com.syrizo.kkshop.callback;

public interface ApiCallback {

    void onSuccess(String content);

    void onCode(int code);

    void onError(int code,String message);

}
