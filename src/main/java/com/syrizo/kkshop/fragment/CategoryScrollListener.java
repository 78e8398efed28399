/*
 * When the list it watches stops scrolling at its top, pulls the fragment's brand, category and
 * country lists back to their first row, using the fragment's shared isFirst flag as a one-shot
 * switch.
 */
package com.syrizo.kkshop.fragment;

import android.widget.AbsListView;

class CategoryScrollListener implements AbsListView.OnScrollListener
{
    final CategoryFragmentl owner;

    CategoryScrollListener(CategoryFragmentl owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // 当不滚动时
        switch (scrollState)
        {
            // 滚动结束 IDLE状态
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                // Only acts when the watched list has row 0 as its first visible row, that is, it
                // sits at its top.
                if (view.getFirstVisiblePosition() == 0)
                {

                    if (owner.isFirst)
                    {
                        // Brand and country lists snap back only when their first visible row is 0
                        // or 1; one showing row 3 first is left as it is, while cateList always
                        // snaps.
                        if (owner.brandList.getFirstVisiblePosition() <= 1)
                        {
                            owner.brandList.setSelection(0);
                        }
                        owner.cateList.setSelection(0);
                        if (owner.countryListView.getFirstVisiblePosition() <= 1)
                        {
                            owner.countryListView.setSelection(0);
                        }
                    }
                    // Cleared whether or not it was set, so later idle stops at the top reset
                    // nothing.
                    owner.isFirst = false;
                }

                if (view.getLastVisiblePosition() == view.getCount() - 1)
                {
                }
                break;

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

}
