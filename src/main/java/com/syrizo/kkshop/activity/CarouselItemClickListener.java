/*
 * Click handler for one carousel page that opens that page's link through
 * AppUtils2.openCarouselLink, using the adapter's activity as context.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.util.AppUtils2;

class CarouselItemClickListener extends ThrottledClickListener {
    final HomeVipActivity.BannerAdapter pagerAdapter;
    final int position;

    CarouselItemClickListener(HomeVipActivity.BannerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        // The entry is read from the adapter's images list when the view is tapped, using the
        // position fixed when the listener was built.
        AppUtils2.openCarouselLink(pagerAdapter.activity, pagerAdapter.images.get(position));
    }
}
