/*
 * Whether run directly or posted, it makes the fragment's daren adapter report a data change, so
 * the list rebinds its rows.
 */
package com.syrizo.kkshop.fragment;

import cn.jiajixin.nuwa.Hack;

class IndexAdapterRefreshRunnable implements Runnable {
    final IndexFragment fragment;

    IndexAdapterRefreshRunnable(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.darenAdapter.notifyDataSetChanged();
    }
}
