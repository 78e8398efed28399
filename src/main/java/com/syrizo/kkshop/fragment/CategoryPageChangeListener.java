/*
 * Keeps the tab cursor and the host activity in step with the category pager: each page selection
 * animates the cursor from the old page to the new one and reports the tab index to MainActivity.
 */
package com.syrizo.kkshop.fragment;

import android.support.v4.view.ViewPager;

import com.syrizo.kkshop.MainActivity;

class CategoryPageChangeListener implements ViewPager.OnPageChangeListener
{
    final CategoryFragmentl owner;

    CategoryPageChangeListener(CategoryFragmentl owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // The animation is built from currentPage before it is overwritten below; swapping these
        // steps would animate from the new page to itself.
        owner.startCursorAnimation(owner.currentPage, position);
        // Runs for 500 ms, and fill-after keeps the cursor at its end position instead of snapping
        // back.
        owner.cursorAnimation.setDuration(500);
        owner.cursorAnimation.setFillAfter(true);
        owner.cursorView.startAnimation(owner.cursorAnimation);
        owner.currentPage = position;

        ((MainActivity) owner.getActivity()).setCategoryTabIndex(owner.viewPager.getCurrentItem());
    }
}
