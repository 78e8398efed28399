package com.syrizo.kkshop.activity.user;

import android.support.v4.view.ViewPager;

import com.syrizo.kkshop.model.param.CoffeeParam;

/**
 * Highlights the tab of the page shown and loads that page's orders the first time it is shown,
 * or again when it has been marked for reload. Otherwise the list already loaded is kept.
 */
class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

    private final CoffeeOrderActivity activity;

    OrderPageChangeListener(CoffeeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentTab names the tab that pulls and retries ask for; each reply goes to the tab that
        // asked for it.
        activity.currentTab = position;
        activity.resetTabs();
        activity.selectTab(position);
        switch (position) {
            case 0:
                if (activity.unpaidAdapter == null || activity.reloadUnpaid) {
                    // loadState 8 marks a reload; the reply then clears reloadUnpaid.
                    if (activity.reloadUnpaid) {
                        activity.loadState = 8;
                    }
                    activity.refreshUnpaid = true;
                    activity.param = new CoffeeParam();
                    activity.param.setStatus("0");
                    activity.param.setPull(activity.pullDown);
                    activity.loader.getCateringOrderList(activity.param);
                    activity.showLoading();
                }
                break;
            case 1:
                if (activity.paidAdapter == null || activity.reloadPaid) {
                    if (activity.reloadPaid) {
                        activity.loadState = 8;
                    }
                    activity.refreshPaid = true;
                    activity.param = new CoffeeParam();
                    activity.param.setStatus("1");
                    activity.param.setPull(activity.pullDown);
                    activity.paidLoader.getCateringOrderList(activity.param);
                    activity.showLoading();
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
