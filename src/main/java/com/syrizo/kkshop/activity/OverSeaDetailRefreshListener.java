package com.syrizo.kkshop.activity;

import cn.jiajixin.nuwa.Hack;

import com.andview.refreshview.XRefreshView;
import com.syrizo.kkshop.model.overseas.CountryVo;

class OverSeaDetailRefreshListener extends XRefreshView.a_2 {
    final OverSeaDetailActivity activity;

    OverSeaDetailRefreshListener(OverSeaDetailActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(boolean isPullDown) {
        // Refresh always targets the article list: listType is forced to 1 and the request pages
        // by lastArticleId and essayPage, not goods counters. essayPage is raised before the
        // request, as for followers and goods, and rolled back by the error cases.
        activity.listType = 1;
        activity.country = new CountryVo();
        activity.country.setCates2("article");
        activity.country.setLast(activity.lastArticleId);
        activity.essayPage++;
        activity.country.setPage(activity.essayPage + "");
        activity.country.setTags(activity.tags);
        activity.countryPresenter.loadCountry(activity.country);

    }
}
