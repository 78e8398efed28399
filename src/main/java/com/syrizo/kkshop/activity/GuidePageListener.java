/*
 * Page-change listener for the GuiActivity pager that keeps its dot indicators in step: the
 * selected page's dot gets the white drawable, every other dot the plain one, and the whole
 * indicator row is hidden on the last page.
 */
package com.syrizo.kkshop.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.easyder.kkshop.R;

class GuidePageListener implements ViewPager.OnPageChangeListener {
    final GuiActivity activity;

    GuidePageListener(GuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int pos, float offset, int arg2) {

    }

    @Override
    public void onPageSelected(int pos) {
        // Treats the indicator count as the page count; with 4 indicators, selecting page 3 hides
        // the row and pages 0 to 2 show it.
        if (pos == activity.indicators.length - 1) {
            activity.indicatorLayout.setVisibility(View.GONE);
        } else {
            activity.indicatorLayout.setVisibility(View.VISIBLE);
        }
        for (ImageView indicator : activity.indicators) {
            indicator.setImageResource(R.drawable.shape_over);
        }
        activity.indicators[pos].setImageResource(R.drawable.shape_over_white);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
