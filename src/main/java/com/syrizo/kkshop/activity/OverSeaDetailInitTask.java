/*
 * Starts the first load of the overseas detail screen: it shows the loading state, builds a fresh
 * activity.country query with page 1 and with tags from the intent's "id" extra, and hands it to
 * countryPresenter.
 */
package com.syrizo.kkshop.activity;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.overseas.CountryVo;

class OverSeaDetailInitTask implements Runnable {
    final OverSeaDetailActivity activity;

    OverSeaDetailInitTask(OverSeaDetailActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        activity.showLoading();
        activity.country = new CountryVo();
        // activity.tags set here is reused by the tab, load-more and refresh listeners, each of
        // which copies it onto its own request.
        activity.tags = activity.getIntent().getStringExtra("id");
        activity.country.setTags(activity.tags);
        activity.country.setPage("1");
        activity.countryPresenter.loadCountry(activity.country);
    }
}
