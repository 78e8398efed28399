/*
 * When run, asks the presenter to reload all index data and refreshes both rush-buy timers,
 * rushBuyTimer and rushBuyTimerCopy, together.
 */
package com.syrizo.kkshop.fragment;

import cn.jiajixin.nuwa.Hack;

class RefreshAllRunnable implements Runnable {
    final IndexFragment fragment;

    RefreshAllRunnable(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.indexPresenter.loadAll();
        this.fragment.rushBuyTimer.refresh();
        this.fragment.rushBuyTimerCopy.refresh();
    }
}
