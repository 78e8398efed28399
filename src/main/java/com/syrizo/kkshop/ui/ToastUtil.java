package com.syrizo.kkshop.ui;

import android.view.View;

/**
 * Click listener of the XListView footer: a tap on "load more" starts loading like a pull does.
 */
class ToastUtil implements View.OnClickListener {
    final XListView owner;

    ToastUtil(XListView listView) {
        owner = listView;
    }

    @Override
    public void onClick(View v) {
        owner.startLoadMore();
    }
}
