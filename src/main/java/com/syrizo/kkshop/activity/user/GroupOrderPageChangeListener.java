/*
 * Loads a tab of the group-buy order list the first time it is selected, or again when its reload
 * flag is set. Selecting a page stores it as the current tab, then resets and updates the tab
 * highlights. For tabs 0 to 3 it then sends a page-1 request with a new OrderParam, whose
 * group_status is unset, "progressing", "success" or "failure". Each tab has its own page counter,
 * refreshing flag and reload flag; other positions only change the tab selection.
 */
package com.syrizo.kkshop.activity.user;

import android.support.v4.view.ViewPager;

import com.syrizo.kkshop.model.param.OrderParam;

class GroupOrderPageChangeListener implements ViewPager.OnPageChangeListener {

    private final GroupOrderActivity activity;

    GroupOrderPageChangeListener(GroupOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        activity.resetTabSelection();
        activity.updateTabSelection();
        switch (activity.currentTab) {
            case 0:
                // This runs when the tab has no adapter yet or allNeedReload is set; reselecting
                // an already loaded tab sends nothing.
                if (activity.allAdapter == null || activity.allNeedReload) {
                    // 进入全部标签页后刷新一次数据
                    if (activity.allNeedReload) {
                        // Only a forced reload sets requestState to 8; a first load leaves it
                        // unchanged.
                        activity.requestState = 8;
                    }
                    // Paging restarts at 1, which is sent as the string "1".
                    activity.allPage = 1;
                    activity.allRefreshing = true;
                    activity.orderParam = new OrderParam();
                    activity.orderParam.setPage(String.valueOf(activity.allPage));
                    // Tab 0 uses orderPresenter, while tabs 1 to 3 each go through their own
                    // requester.
                    activity.orderPresenter.getGroupBuyOrderList(activity.orderParam);
                    activity.showLoading();
                    // The flag is cleared after sending, so later visits reload only if it is set
                    // again.
                    activity.allNeedReload = false;
                }
                break;
            case 1:
                if (activity.progressAdapter == null || activity.progressNeedReload) {
                    // 进入拼团中标签页后刷新一次数据
                    if (activity.progressNeedReload) {
                        activity.requestState = 8;
                    }
                    activity.progressPage = 1;
                    activity.progressRefreshing = true;
                    activity.orderParam = new OrderParam();
                    activity.orderParam.setGroup_status("progressing");
                    activity.orderParam.setPage(String.valueOf(activity.progressPage));
                    activity.progressRequester.getGroupBuyOrderList(activity.orderParam);
                    activity.showLoading();
                    activity.progressNeedReload = false;
                }
                break;
            case 2:
                if (activity.successAdapter == null || activity.successNeedReload) {
                    // 进入拼团成功标签页后刷新一次数据
                    if (activity.successNeedReload) {
                        activity.requestState = 8;
                    }
                    activity.successPage = 1;
                    activity.successRefreshing = true;
                    activity.orderParam = new OrderParam();
                    activity.orderParam.setGroup_status("success");
                    activity.orderParam.setPage(String.valueOf(activity.successPage));
                    activity.successRequester.getGroupBuyOrderList(activity.orderParam);
                    activity.showLoading();
                    activity.successNeedReload = false;
                }
                break;
            case 3:
                if (activity.failureAdapter == null || activity.failureNeedReload) {
                    // 进入拼团失败标签页后刷新一次数据
                    if (activity.failureNeedReload) {
                        activity.requestState = 8;
                    }
                    activity.failurePage = 1;
                    activity.failureRefreshing = true;
                    activity.orderParam = new OrderParam();
                    activity.orderParam.setGroup_status("failure");
                    activity.orderParam.setPage(String.valueOf(activity.failurePage));
                    // This tab alone also sends is_comment "0" along with its status filter.
                    activity.orderParam.setIs_comment("0");
                    activity.failureRequester.getGroupBuyOrderList(activity.orderParam);
                    activity.showLoading();
                    activity.failureNeedReload = false;
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
