/*
 * Load-more callback for one category tab. It marks the tab as current and leaves first-page mode.
 * While items remain, it asks that tab's requester for the next page of the target category; once
 * everything is loaded, it shows a no-more-data toast and schedules CateLoadMoreRunnable one
 * second later.
 */
package com.syrizo.kkshop.activity.cate;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.param.CateParam;
import com.syrizo.kkshop.util.ToastUtil;

class CateLoadMoreCallback extends XRefreshView.a_2 {
    final CateDetailActivityl activity;
    final int tabIndex;
    final XRefreshView refreshView;

    CateLoadMoreCallback(CateDetailActivityl activity, int tabIndex, XRefreshView refreshView) {
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.refreshView = refreshView;
    }

    @Override
    public void a(boolean isSilence) {
        activity.currentTab = tabIndex;
        super.a(isSilence);
        activity.isFirstPage = false;
        // Pages hold 10 items: with pageNumber 2 and totalCount 25, 20 < 25, so page 3 is
        // requested; at pageNumber 3, 30 is not below 25 and the else branch runs.
        if (activity.pageNumber * 10 < activity.totalCount) {
            if (activity.targetPage + 1 <= activity.categories.size()) {
                // The current params keep their filters; only the category and page number are set.
                if (activity.cateParam == null) activity.cateParam = new CateParam();
                // A targetPage of -1 falls back to the first category.
                if (activity.targetPage == -1) activity.targetPage = 0;
                activity.cateParam.setCates(activity.categories.get(activity.targetPage).getId());
                activity.pageNumber++;
                try {
                    activity.cateParam.setPage(String.valueOf(activity.pageNumber));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.tabRequesters.get(tabIndex).getGoodsList(activity.cateParam);
            }
        } else {
            activity.handler.postDelayed(new CateLoadMoreRunnable(this), 1000);
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.no_more_data));
        }
    }
}
