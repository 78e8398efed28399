/*
 * Connects the user center's pull-to-refresh view to data loading: a refresh reloads the data and
 * a load-more fetches more, and each schedules a task that updates the refresh view two seconds
 * later.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Handler;

import cn.jiajixin.nuwa.Hack;

import com.andview.refreshview.XRefreshView;

class UserCenterRefreshListener extends XRefreshView.SimpleXRefreshListener {
    final TaUserCenterActivity activity;

    UserCenterRefreshListener(final TaUserCenterActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onRefresh() {
        activity.loadData();
        // new Handler() binds to the calling thread's Looper; the 2000 ms delay is fixed and does
        // not wait for loading to finish.
        new Handler().postDelayed(new LoadMoreDelayTask(this), 2000);
    }

    @Override
    public void onLoadMore(boolean silent) {
        activity.loadMore();
        // The task runs after the fixed 2000 ms whether or not loadMore has returned data.
        new Handler().postDelayed(new RefreshDelayTask(this), 2000);
    }
}
