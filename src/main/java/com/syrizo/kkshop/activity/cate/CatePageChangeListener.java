/*
 * Reacts to the category pager landing on a page. It moves the tab indicator, cursor and bold
 * title to the new tab, and resets filters when the category differs from the selected one. It
 * then rebuilds the query for page 1 of that category and asks that tab's requester for goods.
 * pageIndex names the previously shown tab until it is overwritten, so the cursor and title
 * updates must run before that assignment. selectedIds records visited tabs, so the loading view
 * appears only on a tab's first visit.
 */
package com.syrizo.kkshop.activity.cate;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.category.CategoryVo;
import com.syrizo.kkshop.model.param.CateParam;

class CatePageChangeListener implements ViewPager.OnPageChangeListener {

    final CateDetailActivityl activity;

    CatePageChangeListener(CateDetailActivityl activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // 手动设置TabIndicator指示到当前CategoryVo
        activity.tabScrollView.setCurrentTab(index, 0);

        CategoryVo catItem = activity.categories.get(index);

        if (!activity.selectedCateId.equals(catItem.getId())) {
            // 重置所有的二级筛选条件
            activity.resetFilters();
        }
        activity.currentTab = index;

        // If pageIndex equals currentTab, the cursor is hidden and then shown again, so it ends
        // visible.
        activity.cursorViews.get(activity.pageIndex).setVisibility(View.INVISIBLE);
        activity.cursorViews.get(activity.currentTab).setVisibility(View.VISIBLE);

        TextView current = activity.tabTitleViews.get(activity.currentTab);
        current.setTypeface(null, Typeface.BOLD);
        current.setTextColor(activity.getResources().getColor(R.color.background_vip_normal));

        TextView previous = activity.tabTitleViews.get(activity.pageIndex);
        previous.setTypeface(null, Typeface.NORMAL);
        previous.setTextColor(activity.getResources().getColor(R.color.dialog_text_color));

        activity.pageIndex = activity.currentTab;

        activity.targetPage = index;

        activity.selectedCateId = catItem.getId();

        // Params are kept only when filterChanged is set and params already exist, so chosen
        // filters carry over; otherwise a fresh CateParam starts with none.
        if (!activity.filterChanged || activity.cateParam == null) {
            activity.cateParam = new CateParam();

        }
        activity.pageNumber = 1;
        activity.isFirstPage = true;
        try {
            activity.cateParam.setPage(String.valueOf(activity.pageNumber));

        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.rootCateId = catItem.getId();
        activity.cateParam.setCates(catItem.getId());

        // 只在首次进入该页时显示加载
        String id = index + "";
        boolean flag = true;
        // Ids are stored as the tab index in string form, and each visit appends one more entry,
        // so the scan grows with duplicates.
        for (int i = 0; i < activity.selectedIds.size(); i++) {
            if (id.equals(activity.selectedIds.get(i)))
                flag = false;
        }
        if (flag)
            activity.showLoading();

        activity.tabRequesters.get(index).getGoodsList(activity.cateParam);

        activity.selectedIds.add(index + "");
    }
}
