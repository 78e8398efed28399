package com.syrizo.kkshop;

import de.greenrobot.event.EventBus;

class LogoutRunnable implements Runnable{
    final MainActivity activity;
    LogoutRunnable(MainActivity activity) { this.activity = activity; }

    /**
     * Logs out, drops the cached me fragment and clears the push alias, then posts
     * "logout_refresh" to subscribers.
     */
    public void run() {
        activity.userPresenter.logout();
        activity.meFragment = null;
        KKshopApplication.getAppInstance().setPushAlias(null);
        EventBus.getDefault().post("logout_refresh");
    }
}
