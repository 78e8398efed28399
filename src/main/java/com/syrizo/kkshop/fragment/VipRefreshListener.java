/*
 * Drives VIP goods paging from the refresh view: a(boolean) fetches the next page and a() reloads
 * from the first page.
 */
package com.syrizo.kkshop.fragment;

import com.andview.refreshview.XRefreshView;
import com.syrizo.kkshop.model.param.AccountSumParam;

class VipRefreshListener extends XRefreshView.a_2
{
    final VipFragmentl owner;

    VipRefreshListener(VipFragmentl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void a(boolean isPullDown)
    {
        super.a(isPullDown);
        // Resets retryCount to 1 and advances the page before building the request; pageNumber 2
        // becomes 3 and is sent as page "3".
        owner.retryCount = 1;
        owner.pageNumber++;

        owner.accountSumParam = new AccountSumParam();
        owner.accountSumParam.setPage(String.valueOf(owner.pageNumber));
        owner.accountSumPresenter.getVipGoodsList(owner.accountSumParam);
    }

    @Override
    public void a()
    {
        super.a();
        owner.loadFirstPage();
    }
}
