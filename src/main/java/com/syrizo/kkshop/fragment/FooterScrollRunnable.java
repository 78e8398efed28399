/*
 * Posted from IndexScrollListener.onScroll, it refreshes the fragment's daren adapter once and
 * then clears firstVisible so later posts do nothing.
 */
package com.syrizo.kkshop.fragment;

import cn.jiajixin.nuwa.Hack;

class FooterScrollRunnable implements Runnable {
    final IndexScrollListener scrollListener;

    FooterScrollRunnable(IndexScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Several posts can be queued before the first one runs; this flag check lets only the
        // first one refresh.
        if (this.scrollListener.fragment.firstVisible) {
            this.scrollListener.fragment.darenAdapter.notifyDataSetChanged();
            this.scrollListener.fragment.firstVisible = false;
        }
    }
}
