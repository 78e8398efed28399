/*
 * Receives the result of setting the push alias and only logs it; the response code and tags are
 * ignored.
 */
package com.syrizo.kkshop;

import android.text.TextUtils;

import cn.jpush.android.api.TagAliasCallback;

import com.syrizo.kkshop.util.LogUtil;

import java.util.Set;

class AliasSetCallback implements TagAliasCallback {
    final KKshopApplication application;
    AliasSetCallback(KKshopApplication application) { this.application = application; }

    public void gotResult(int responseCode, String alias, Set<String> tags) {
        // TextUtils.isEmpty treats null and "" alike, so a missing registration id is logged as
        // empty text rather than "null".
        LogUtil.log("chc", "chc-----setalias" + alias + "---" + (TextUtils.isEmpty(application.registrationId) ? "" : application.registrationId));
    }
}
