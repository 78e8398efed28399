/*
 * Posted by IndexRefreshListener 3 seconds after a pull-down, it calls refreshView.c() and then
 * makes the fragment's header visible again.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class RefreshCompleteRunnable implements Runnable {
    final IndexRefreshListener refreshListener;

    RefreshCompleteRunnable(IndexRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.refreshListener.fragment.refreshView.c();
        this.refreshListener.fragment.topLayout.setVisibility(View.VISIBLE);
    }
}
