/*
 * JPush alias callback for the settings screen that only logs the alias, ignoring responseCode and
 * tags, so a failed alias update only shows up in the log.
 */
package com.syrizo.kkshop.activity.user;

import cn.jiajixin.nuwa.Hack;
import cn.jpush.android.api.TagAliasCallback;

import com.syrizo.kkshop.util.LogUtil;

import java.util.Set;

class PushAliasCallback implements TagAliasCallback {
    final SettingActivity activity;

    PushAliasCallback(final SettingActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        LogUtil.debug("push", "push-----setalias" + alias);
    }
}
