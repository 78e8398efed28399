/*
 * Drives paging of the index list from the pull-to-refresh view. A pull-down resets paging and the
 * per-slot image retry counters, asks the presenter for page 1, and schedules
 * RefreshCompleteRunnable to end the refresh after 3 seconds, whether or not loading has finished.
 * Load-more advances the fragment's page and asks for that page.
 */
package com.syrizo.kkshop.fragment;

import cn.jiajixin.nuwa.Hack;

import com.andview.refreshview.XRefreshView;
import com.syrizo.kkshop.model.param.AccountSumParam;

class IndexRefreshListener extends XRefreshView.SimpleXRefreshListener {
    final IndexFragment fragment;

    IndexRefreshListener(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // com.andview.refreshview.XRefreshView.SimpleXRefreshListener
    public void onRefresh() {
        this.fragment.lastCount = this.fragment.initialCount;
        this.fragment.refreshing = true;
        // Zeroing these counters gives each image slot listener its full retry allowance again for
        // the reloaded data.
        this.fragment.firstCount = 0;
        this.fragment.headCount = 0;
        this.fragment.secondCount = 0;
        this.fragment.thirdCount = 0;
        this.fragment.fourthCount = 0;
        this.fragment.pageParam = new AccountSumParam();
        this.fragment.pageParam.setPage("1");
        this.fragment.indexPresenter.loadFirstPage(this.fragment.pageParam);
        this.fragment.refreshView.postDelayed(new RefreshCompleteRunnable(this), 3000L);
    }

    @Override // com.andview.refreshview.XRefreshView.SimpleXRefreshListener
    public void onLoadMore(boolean isSlience) {
        // page is incremented before the request, so with page at 1 the first load-more sends "2".
        this.fragment.page++;
        this.fragment.pageParam = new AccountSumParam();
        this.fragment.pageParam.setPage(String.valueOf(this.fragment.page));
        this.fragment.indexPresenter.loadNextPage(this.fragment.pageParam);
    }
}
