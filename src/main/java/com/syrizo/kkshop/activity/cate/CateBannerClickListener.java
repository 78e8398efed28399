/*
 * Throttled click handler tied to one banner index: a click shows the indicator view it was given
 * and switches the activity's category pager to that index.
 */
package com.syrizo.kkshop.activity.cate;

import android.view.View;
import android.widget.ImageView;

import com.syrizo.kkshop.ThrottledClickListener;

class CateBannerClickListener extends ThrottledClickListener {
    final CateDetailActivityl activity;
    final ImageView indicatorView;
    final int index;

    CateBannerClickListener(CateDetailActivityl activity, ImageView indicatorView, int index) {
        this.activity = activity;
        this.indicatorView = indicatorView;
        this.index = index;
    }

    @Override
    public void onClicked(View v) {
        indicatorView.setVisibility(View.VISIBLE);
        // ViewPager clamps an index past its last page, so a stale index lands on the last page
        // instead of failing.
        activity.cateViewPager.setCurrentItem(index);
    }
}
