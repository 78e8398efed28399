/*
 * Implements ApiCallback directly rather than extending BaseCallback. It accepts the success,
 * error and code notifications and ignores all three, so a request using it reports nothing to any
 * listener.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

class EmptyCallback2 implements ApiCallback {
    final ApiClient host;

    EmptyCallback2(ApiClient apiclient) {
        host = apiclient;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onCode(int i) {
    }
}
