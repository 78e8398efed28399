/*
 * Extends XRefreshView.a_2. The no-argument a() asks the presenter for the user index, and
 * a(boolean) requests the next page of articles.
 */
package com.syrizo.kkshop.fragment;

import com.andview.refreshview.XRefreshView;
import com.syrizo.kkshop.model.param.MeFragmentParam;

class MeRefreshListener extends XRefreshView.a_2 {

    final MeFragmentV2 fragment;

    MeRefreshListener(final MeFragmentV2 v) {
        fragment = v;
    }

    @Override
    public void a() {
        super.a();
        fragment.presenter.getUserIndex();
    }

    @Override
    public void a(boolean isSilence) {
        super.a(isSilence);

        // A fresh MeFragmentParam is built on each call with page set to fragment.page + 1 (for
        // example 2 after page 1). fragment.page itself is not advanced here.
        fragment.requestParam = new MeFragmentParam();
        fragment.requestParam.setPage(String.valueOf(fragment.page + 1));
        fragment.presenter.getMyArticles(fragment.requestParam);
    }
}
