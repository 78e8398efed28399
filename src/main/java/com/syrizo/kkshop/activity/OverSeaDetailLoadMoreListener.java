/*
 * Requests the next page of goods when a(boolean) is invoked, using one of two paging schemes: a
 * single goodsPage counter for the unfiltered list, or a per-category map pageByCate. The scheme
 * depends on whether activity.country carries a category, which
 * OverSeaDetailCategoryTabClickListener sets or clears. Each call replaces activity.country with a
 * new query of 10 per page and passes it to countryPresenter.
 */
package com.syrizo.kkshop.activity;

import cn.jiajixin.nuwa.Hack;

import com.andview.refreshview.XRefreshView;
import com.syrizo.kkshop.model.overseas.CountryVo;

class OverSeaDetailLoadMoreListener extends XRefreshView.a_2 {
    final OverSeaDetailActivity activity;

    OverSeaDetailLoadMoreListener(OverSeaDetailActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void a(boolean silence) {
        super.a(silence);
        // With no category, goodsPage is raised before the request; e.g. a goodsPage of 1 asks for
        // page "2".
        if (activity.country.getCates() == null) {
            activity.goodsPage++;
            // The new query sets no category, only page, tags, cates2 "goods" and page size.
            activity.country = new CountryVo();
            activity.country.setPage(activity.goodsPage + "");
            activity.country.setTags(activity.tags);
            activity.country.setCates2("goods");
            activity.country.setPerpage("10");
            activity.countryPresenter.loadCountry(activity.country);
        } else {
            // The category is read before activity.country is replaced, and it is copied onto the
            // new query below, so the next call stays on this category.
            activity.currentCate = activity.country.getCates();
            activity.country = new CountryVo();
            // pageByCate holds the last page requested for each category; e.g. a stored 3 requests
            // page 4 and stores 4.
            if (activity.pageByCate.get(activity.currentCate) != null) {
                activity.pageNumber = activity.pageByCate.get(activity.currentCate) + 1;
                activity.pageByCate.put(activity.currentCate,
                        activity.pageNumber);
                activity.country.setPage(activity.pageByCate
                        .get(activity.currentCate) + "");
            } else {
                // The first load-more for a category asks for page 2, because the tab click
                // already requested page 1.
                activity.pageNumber = 2;
                activity.pageByCate.put(activity.currentCate,
                        activity.pageNumber);
                activity.country.setPage(activity.pageNumber + "");
            }
            activity.country.setTags(activity.tags);
            activity.country.setPerpage("10");
            activity.country.setCates(activity.currentCate);
            activity.country.setCates2("goods");
            activity.countryPresenter.loadCountry(activity.country);
        }
    }
}
