/*
 * Runnable that clears the app's caches through CacheCleaner using the application instance, then
 * shows a success toast on the settings activity.
 */
package com.syrizo.kkshop.activity.user;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.util.CacheCleaner;
import com.syrizo.kkshop.util.ToastUtil;

class ClearCacheTask implements Runnable {
    final SettingActivity activity;

    ClearCacheTask(final SettingActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        CacheCleaner.clearAllCaches(KKshopApplication.getAppInstance(), "");
        // The toast follows the clear call unconditionally; no result from the cleaner is checked.
        ToastUtil.show(activity, "清除缓存成功");
    }
}
