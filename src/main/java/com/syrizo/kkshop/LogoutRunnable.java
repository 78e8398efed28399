package com.syrizo.kkshop;

import de.greenrobot.event.EventBus;

class LogoutRunnable implements Runnable{
    final MainActivity activity;
    LogoutRunnable(MainActivity activity) { this.activity = activity; }

    /**
     * Logs out, removes the me fragment (the next login builds a new one) and clears the push
     * alias, then posts "logout_refresh" to subscribers.
     */
    public void run() {
        activity.userPresenter.logout();
        if (activity.meFragment != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(activity.meFragment).commitAllowingStateLoss();
        }
        activity.meFragment = null;
        KKshopApplication.getAppInstance().setPushAlias(null);
        EventBus.getDefault().post("logout_refresh");
    }
}
