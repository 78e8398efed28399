/*
 * Runnable that UserCenterRefreshListener posts two seconds after a refresh; it calls c() on the
 * user center's refresh view.
 */
package com.syrizo.kkshop.activity.user;

import cn.jiajixin.nuwa.Hack;

class LoadMoreDelayTask implements Runnable {

    final UserCenterRefreshListener outer;

    LoadMoreDelayTask(final UserCenterRefreshListener outer) {
        this.outer = outer;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        outer.activity.refreshView.c();
    }
}
