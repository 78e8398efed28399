/*
 * Connects the comment list's XRefreshView to CommentActivity: a() reloads the first page and
 * a(boolean) loads the next one, and each posts a task that calls back into refreshView two
 * seconds later.
 */
package com.syrizo.kkshop.activity.social;

import android.os.Handler;

import com.andview.refreshview.XRefreshView;

class CommentRefreshCallback extends XRefreshView.a_2 {
    final CommentActivity activity;

    CommentRefreshCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadFirstPage();
        new Handler().postDelayed(new CommentStopRefreshTask(this), 2000);
    }

    @Override
    public void a(boolean isSilence) {
        activity.loadNextPage();
        new Handler().postDelayed(new CommentStopLoadMoreTask(this), 2000);
    }
}
