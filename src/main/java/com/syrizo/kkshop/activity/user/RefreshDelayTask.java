/*
 * Runnable that UserCenterRefreshListener posts two seconds after a load-more request; it calls
 * d() on the user center's refresh view.
 */
package com.syrizo.kkshop.activity.user;

import cn.jiajixin.nuwa.Hack;

class RefreshDelayTask implements Runnable {

    final UserCenterRefreshListener outer;

    RefreshDelayTask(final UserCenterRefreshListener outer) {
        this.outer = outer;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        outer.activity.refreshView.d();
    }
}
