package com.syrizo.kkshop.ui;

import android.view.ViewTreeObserver;

/**
 * Reads the full height of the XListView header content once it has been laid out; pulling the
 * header past that height arms a refresh.
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView owner;

    HeaderLayoutListener(XListView listView) {
        owner = listView;
    }

    @Override
    public void onGlobalLayout() {
        owner.headerHeight = owner.headerContent.getHeight();
        owner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
