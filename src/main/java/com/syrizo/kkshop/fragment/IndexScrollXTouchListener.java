/*
 * On each touch of the view it is attached to, records crazyScrollView's current horizontal scroll
 * offset in the fragment's itemCount, then returns false so the touch carries on.
 */
package com.syrizo.kkshop.fragment;

import android.view.MotionEvent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class IndexScrollXTouchListener implements View.OnTouchListener {
    final IndexFragment fragment;

    IndexScrollXTouchListener(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.fragment.itemCount = this.fragment.crazyScrollView.getScrollX();
        return false;
    }
}
