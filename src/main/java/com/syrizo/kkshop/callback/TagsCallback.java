/*
 * Hands a successful reply to TagsParseTask, which parses it and reports the tags. Errors are
 * reported directly: code 505 keeps its own code and message, and any other error becomes code 106
 * with an empty string.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

class TagsCallback extends BaseCallback {
    final ApiClient host;

    TagsCallback(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String response) {
        // Posting the task to host.handler means parsing and all listener calls happen on the
        // handler's thread, not on the one delivering the reply.
        host.handler.post(new TagsParseTask(this, response));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (errorCode == 505) {
            host.responseListener.onResult(errorCode, errorMessage);
        } else {

            // The original code and message are replaced, so the listener sees every non-505
            // failure the same way.
            host.responseListener.onResult(106, "");
        }
    }
}
