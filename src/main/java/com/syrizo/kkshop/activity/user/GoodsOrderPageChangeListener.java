/*
 * Loads a tab of the order list the first time it is selected, or again when its reset flag is
 * set. Selecting a page stores it as the current tab and redraws the tab highlights. For tabs 0 to
 * 3 it then sends a page-1 request with a new OrderParam, whose status filter is unset, "pending",
 * "shiped" or "finished". Each tab keeps its own page counter, refresh flag and reset flag in the
 * activity; other positions only change the tab selection.
 */
package com.syrizo.kkshop.activity.user;

import android.support.v4.view.ViewPager;

import com.syrizo.kkshop.model.param.OrderParam;

class GoodsOrderPageChangeListener implements ViewPager.OnPageChangeListener {

    private final GoodsOrderActivity activity;

    GoodsOrderPageChangeListener(GoodsOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        activity.clearTabSelection();
        activity.updateTabSelection();
        switch (activity.currentTab) {
            case 0:
                // This runs when the tab has no adapter yet or resetAll is set; reselecting an
                // already loaded tab sends nothing.
                if (activity.allAdapter == null || activity.resetAll) {
                    // 进入全部标签页后刷新一次数据
                    if (activity.resetAll) {
                        // Only a forced reload sets loadState to 8; a first load leaves loadState
                        // as it was.
                        activity.loadState = 8;
                    }
                    // Paging restarts at 1, which is sent as the string "1".
                    activity.allPage = 1;
                    activity.refreshAll = true;
                    activity.orderParam = new OrderParam();
                    activity.orderParam.setPage(String.valueOf(activity.allPage));
                    // Tab 0 goes through orderPresenter with no status filter, while tabs 1 to 3
                    // each use their own requester.
                    activity.orderPresenter.getOrderList(activity.orderParam);
                    activity.showLoading();
                    // The flag is cleared after the request is sent, so a later visit reloads only
                    // if something sets it again.
                    activity.resetAll = false;
                }
                break;
            case 1:
                if (activity.pendingAdapter == null || activity.resetPending) {
                    // 进入待支付标签页后刷新一次数据
                    if (activity.resetPending) {
                        activity.loadState = 8;
                    }
                    activity.pendingPage = 1;
                    activity.refreshPending = true;
                    activity.orderParam = new OrderParam();
                    activity.orderParam.setOdstatus("pending");
                    activity.orderParam.setPage(String.valueOf(activity.pendingPage));
                    activity.pendingRequester.getOrderList(activity.orderParam);
                    activity.showLoading();
                    activity.resetPending = false;
                }
                break;
            case 2:
                if (activity.shippedAdapter == null || activity.resetShipped) {
                    // 进入待收货标签页后刷新一次数据
                    if (activity.resetShipped) {
                        activity.loadState = 8;
                    }
                    activity.shippedPage = 1;
                    activity.refreshShipped = true;
                    activity.orderParam = new OrderParam();
                    // The request sends the filter value spelled "shiped".
                    activity.orderParam.setOdstatus("shiped");
                    activity.orderParam.setPage(String.valueOf(activity.shippedPage));
                    activity.shippedRequester.getOrderList(activity.orderParam);
                    activity.showLoading();
                    activity.resetShipped = false;
                }
                break;
            case 3:
                if (activity.finishedAdapter == null || activity.resetFinished) {
                    // 进入待评价标签页后刷新一次数据
                    if (activity.resetFinished) {
                        activity.loadState = 8;
                    }
                    activity.finishedPage = 1;
                    activity.refreshFinished = true;
                    activity.orderParam = new OrderParam();
                    activity.orderParam.setOdstatus("finished");
                    activity.orderParam.setPage(String.valueOf(activity.finishedPage));
                    // Besides the finished status, this tab alone also sends is_comment "0".
                    activity.orderParam.setIs_comment("0");
                    activity.finishedRequester.getOrderList(activity.orderParam);
                    activity.showLoading();
                    activity.resetFinished = false;
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
