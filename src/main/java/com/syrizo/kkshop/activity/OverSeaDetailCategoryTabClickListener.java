/*
 * Handles a tap on one category tab of the overseas detail screen. It marks the tab selected and
 * scrolls the tab strip, using offsets recorded by OverSeaDetailTabPositionTask. It then fills the
 * shared goodsList, either from the per-category cache goodsByCate or by requesting page 1 of that
 * category through countryPresenter. The category id written to activity.country is what
 * OverSeaDetailLoadMoreListener later reads to choose between all-goods and per-category paging.
 */
package com.syrizo.kkshop.activity;

import android.view.View;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.overseas.CountryVo;

class OverSeaDetailCategoryTabClickListener extends ThrottledClickListener {
    final OverSeaDetailActivity activity;

    final TextView tabView;

    /**
     * Position of this tab in the strip; 0 is the all-goods tab, and any other value indexes
     * vo.getCatesVoList() directly.
     */
    final int index;

    final CountryVo vo;

    OverSeaDetailCategoryTabClickListener(OverSeaDetailActivity activity, TextView tabView, int index, CountryVo vo) {
        this.activity = activity;
        this.tabView = tabView;
        this.index = index;
        this.vo = vo;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        // Only one tab stays selected: the previous one is cleared, and this one becomes
        // activity.selectedCateView for the next tap.
        activity.selectedCateView.setSelected(false);
        tabView.setSelected(true);
        activity.selectedCateView = tabView;
        // location is a shared two-int array; after this call location[0] holds the tab's
        // on-screen x.
        tabView.getLocationOnScreen(activity.location);

        //滚动到中间
        if (Math.abs(activity.location[0] - activity.scrollY) < 100) {
            activity.cateScrollView.scrollTo((index - 2) * activity.lastScrollY, activity.touchSlop);
        }
        // The same test against child 0's x (pendingOffset) scrolls one step less far, e.g. index
        // 5 with step 200 goes to x 800.
        if (Math.abs(activity.location[0] - activity.pendingOffset) < 100) {
            activity.cateScrollView.scrollTo((index - 1) * activity.lastScrollY, activity.touchSlop);
        }

        // Clearing the category sends the next load-more down the all-goods path; the list is
        // restored from the "all" cache entry without a request.
        if (index == 0) {//全部
            activity.country.setCates(null);
            activity.goodsList.clear();
            activity.goodsList.addAll(activity.goodsByCate.get("all"));
            activity.goodsAdapter.notifyDataSetChanged();
        } else {
            // On a cache miss nothing is put into goodsList here; the new request carries this
            // category, page 1, cates2 "goods" and the shared tags, and only the loading state is
            // shown.
            if (activity.goodsByCate.get(vo.getCatesVoList().get(index).getId()) == null) {//如果没有这个cate，加载分类商品

                activity.country.setCates(vo.getCatesVoList().get(index).getId());
                CountryVo country = new CountryVo();
                country.setCates(vo.getCatesVoList().get(index).getId());
                country.setPage("1");
                country.setCates2("goods");
                country.setTags(activity.tags);
                activity.countryPresenter.loadCountry(country);
                activity.showLoading();
            } else {
                // On a cache hit goodsList is refilled in place and the goods adapter is notified,
                // with no request.
                activity.country.setCates(vo.getCatesVoList().get(index).getId());
                activity.goodsList.clear();
                activity.goodsList.addAll(activity.goodsByCate.get(vo.getCatesVoList().get(index).getId()));
                activity.goodsAdapter.notifyDataSetChanged();

            }
            // Scrolls the goods grid back to the top 200 ms later, after the content has been
            // changed; index 0 does not schedule this.
            activity.handler.postDelayed(new OverSeaDetailScrollToTopTask(this), 200);
        }

    }
}
