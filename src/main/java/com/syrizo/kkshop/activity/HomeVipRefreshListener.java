/*
 * Refresh callbacks for the HomeVipActivity list: a(boolean) asks for the next page by raising the
 * activity's page counter, setting loadState to 1 and sending a fresh AccountSumParam, while a()
 * delegates to requestFirstPage.
 */
package com.syrizo.kkshop.activity;

import com.andview.refreshview.XRefreshView;
import com.syrizo.kkshop.model.param.AccountSumParam;

class HomeVipRefreshListener extends XRefreshView.a_2 {
    final HomeVipActivity activity;

    HomeVipRefreshListener(HomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isPullDown) {
        super.a(isPullDown);
        activity.loadState = 1;
        activity.page++;
        activity.param = new AccountSumParam();
        activity.param.setPage(String.valueOf(activity.page));
        activity.dataRequest.getVipGoodsList(activity.param);
    }

    @Override
    public void a() {
        super.a();
        activity.requestFirstPage();
    }
}
