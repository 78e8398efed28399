/*
 * Loads results for a newly selected tab of the search result pager. After currentTab and the tab
 * styles are updated, tabs 0, 1 and 2 (articles, goods and users) each fetch page 1 for
 * activity.keyword. A tab fetches only if its adapter does not exist yet or is empty, so returning
 * to a filled tab does not reload it. Each fetch replaces the shared searchParam and sets that
 * tab's refreshing flag and page counter.
 */
package com.syrizo.kkshop.activity;

import android.support.v4.view.ViewPager;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.param.SearchParam;

class SearchResultPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchResultActivity activity;

    SearchResultPageChangeListener(SearchResultActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentTab is written first, and the switch below reads it back.
        activity.currentTab = position;
        this.activity.resetTabs();
        this.activity.updateTabHighlight();
        switch (this.activity.currentTab) {
            case 0:
                if (this.activity.noteAdapter == null
                        || this.activity.noteAdapter.getCount() == 0) {
                    // The refreshing flag and the page reset to 1 mark a fresh first-page load;
                    // e.g. a notePage of 4 left from earlier paging goes back to 1.
                    this.activity.isNoteRefreshing = true;
                    this.activity.notePage = 1;
                    this.activity.searchParam = new SearchParam();
                    this.activity.searchParam.setKeywords(this.activity.keyword);
                    this.activity.searchParam.setPage(String
                            .valueOf(this.activity.notePage));
                    this.activity.searchService
                            .getArticleList(this.activity.searchParam);
                    this.activity.showLoading();
                }
                break;
            // Goods tab: same first-page logic, with isGoodsRefreshing, goodsPage and searchGoods.
            case 1:
                if (this.activity.goodsAdapter == null
                        || this.activity.goodsAdapter.getCount() == 0) {
                    this.activity.isGoodsRefreshing = true;
                    this.activity.goodsPage = 1;
                    this.activity.searchParam = new SearchParam();
                    this.activity.searchParam.setKeywords(this.activity.keyword);
                    this.activity.searchParam.setPage(String
                            .valueOf(this.activity.goodsPage));
                    this.activity.searchService
                            .searchGoods(this.activity.searchParam);
                    this.activity.showLoading();
                }
                break;

            // Users tab: same pattern, with userPage and searchUsers; any position above 2 loads
            // nothing.
            case 2:// 用户
                if (this.activity.userAdapter == null
                        || this.activity.userAdapter.getCount() == 0) {
                    this.activity.isUserRefreshing = true;
                    this.activity.userPage = 1;
                    this.activity.searchParam = new SearchParam();
                    this.activity.searchParam.setKeywords(this.activity.keyword);
                    this.activity.searchParam.setPage(String
                            .valueOf(this.activity.userPage));
                    this.activity.searchService
                            .searchUsers(this.activity.searchParam);
                    this.activity.showLoading();
                }
                break;
        }
    }
}
