/*
 * Touch listener that does nothing and returns false, so every touch goes on to the view's own
 * handling as if no listener were set.
 */
package com.syrizo.kkshop.fragment;

import android.view.MotionEvent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class IndexNoopTouchListener implements View.OnTouchListener {
    final IndexFragment fragment;

    IndexNoopTouchListener(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
