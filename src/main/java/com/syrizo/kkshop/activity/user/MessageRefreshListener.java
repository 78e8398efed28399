/*
 * Connects the message list's refresh view to the activity. A pull down resets the paging state
 * and reloads, and a pull up requests more notices after the last loaded id.
 */
package com.syrizo.kkshop.activity.user;

import com.andview.refreshview.XRefreshView;

class MessageRefreshListener extends XRefreshView.a_2 {

    private final MessageActivityV2 activity;

    MessageRefreshListener(MessageActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void a() { //下拉刷新
        // The unread count is zeroed and load-more is cleared before onRetry reloads the list.
        activity.isLoadingMore = false;
        activity.unreadCount = 0;
        activity.onRetry();
    }

    @Override
    public void a(boolean silent) { //上拉加载更多
        if (activity.refreshView.getPullLoadEnable()) {
            activity.isLoadingMore = true;
            activity.socialRequests.loadNotices(activity.isLoadingMore, activity.adapter.getLastId());
        } else {
            // When pull-loading is disabled, no request is sent.
            activity.refreshView.d();
        }
    }
}
