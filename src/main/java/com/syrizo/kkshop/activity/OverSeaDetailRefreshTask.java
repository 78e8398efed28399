/*
 * Runnable that calls d() on the activity's essayRefresh when run, so that call can be posted or
 * delayed through a Handler.
 */
package com.syrizo.kkshop.activity;

import cn.jiajixin.nuwa.Hack;

class OverSeaDetailRefreshTask implements Runnable {
    final OverSeaDetailActivity activity;

    OverSeaDetailRefreshTask(OverSeaDetailActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        activity.essayRefresh.d();
    }
}
