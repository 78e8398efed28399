/*
 * Throttled click handler that, outside debug mode, posts the "autoLogin" string on the default
 * EventBus, then reloads the fragment's data in every mode.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.util.AppConfig;

import de.greenrobot.event.EventBus;

class LoginClickListener extends ThrottledClickListener {
    final IndexFragment fragment;

    LoginClickListener(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        if (!AppConfig.debugMode) {
            // Subscribers get the event as a plain String; in debug mode only the reload runs.
            EventBus.getDefault().post("autoLogin");
        }
        this.fragment.reloadData();
    }
}
