package com.syrizo.kkshop.fragment;

import android.view.MotionEvent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

class IndexFooterTouchListener implements View.OnTouchListener {
    final IndexFragment fragment;

    IndexFooterTouchListener(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The header hides while touched; on ACTION_UP it shows again unless refreshView flag
        // b or c is set. The touch is never consumed.
        this.fragment.topLayout.setVisibility(View.GONE);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.fragment.refreshView.b || this.fragment.refreshView.c) {
                this.fragment.topLayout.setVisibility(View.GONE);
            } else {
                this.fragment.topLayout.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }
}
