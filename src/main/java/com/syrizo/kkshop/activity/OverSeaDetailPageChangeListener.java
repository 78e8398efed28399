/*
 * Switches the overseas detail screen between its three pages when the ViewPager selects one:
 * goods (0), articles (1) and the liked-by user list (2). The category strip is visible only on
 * the goods page. Each page's adapter is created on its first visit with the activity's matching
 * list. The selected tab's flag, icon and text colours are then styled after resetTabStyle.
 * listType keeps the selected index, and the refresh listener also writes it.
 */
package com.syrizo.kkshop.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.adapter2.FollowerAdapter;
import com.syrizo.kkshop.adapter2.GoodsAdapter;
import com.syrizo.kkshop.adapter4.StrategyListAdapter;

class OverSeaDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final OverSeaDetailActivity activity;

    OverSeaDetailPageChangeListener(OverSeaDetailActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // resetTabStyle runs before the highlight below, so the highlight is applied last.
        activity.resetTabStyle();
        activity.listType = arg0;
        if (arg0 == 0) {//精品推荐
            activity.cateScrollView.setVisibility(View.VISIBLE);
            // An adapter is created only on the first visit to its page and reused afterwards;
            // tabPagerAdapter is notified right after the binding.
            if (activity.goodsAdapter == null) {
                activity.goodsAdapter = new GoodsAdapter(activity, activity.goodsList);
                activity.goodsGrid.setAdapter(activity.goodsAdapter);
                activity.tabPagerAdapter.notifyDataSetChanged();
            }
            activity.goodsFlag.setVisibility(View.VISIBLE);
            // The selected icon goes on the left of the title, and the count text takes the same
            // colour as the title.
            activity.goodsTitle.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.good_selected), null, null, null);
            activity.goodsTitle.setTextColor(activity.getResources().getColor(R.color.country_txt));
            activity.goodsCountText.setTextColor(activity.getResources().getColor(R.color.country_txt));
        }
        if (arg0 == 1) {//推荐攻略
            activity.cateScrollView.setVisibility(View.GONE);
            if (activity.essayAdapter == null) {
                // The article adapter receives essayList through setStrategies and reports back to
                // the activity through setListener.
                activity.essayAdapter = new StrategyListAdapter(activity);
                activity.essayAdapter.setStrategies(activity.essayList);
                activity.essayGrid.setAdapter(activity.essayAdapter);
                activity.essayAdapter.setListener(activity);
                activity.tabPagerAdapter.notifyDataSetChanged();
            }
            activity.essayFlag.setVisibility(View.VISIBLE);
            activity.essayTitle.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.essay1_selected), null, null, null);
            activity.essayTitle.setTextColor(activity.getResources().getColor(R.color.country_txt));
            activity.articleCountText.setTextColor(activity.getResources().getColor(R.color.country_txt));
        }
        if (arg0 == 2) {//赞过的人
            activity.cateScrollView.setVisibility(View.GONE);
            if (activity.fansAdapter == null) {
                // The follower adapter receives the activity twice, as context and as its third
                // argument.
                activity.fansAdapter = new FollowerAdapter(activity, activity.fansList, activity);
                activity.fansListView.setAdapter(activity.fansAdapter);
                activity.tabPagerAdapter.notifyDataSetChanged();
            }
            activity.attentionFlag.setVisibility(View.VISIBLE);
            activity.attentionTitle.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.fllower_selected), null, null, null);
            activity.attentionTitle.setTextColor(activity.getResources().getColor(R.color.country_txt));
            activity.followerCountText.setTextColor(activity.getResources().getColor(R.color.country_txt));
        }
    }
}
