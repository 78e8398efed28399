package com.syrizo.kkshop.fragment;

import android.view.ViewTreeObserver;

import cn.jiajixin.nuwa.Hack;

class MeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MeFragmentV2 fragment;

    MeLayoutListener(MeFragmentV2 fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onGlobalLayout() {
        // Removed on its first call, so toolbarBottom is captured once, from the toolbar's bottom after
        // its first layout.
        this.fragment.toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.fragment.toolbarBottom = this.fragment.toolbar.getBottom();
    }
}
