/*
 * When the list it watches stops scrolling at its top, pulls the fragment's category, country and
 * brand lists back to their first row, using the fragment's shared isFirst flag as a one-shot
 * switch.
 */
package com.syrizo.kkshop.fragment;

import android.widget.AbsListView;

class CategoryScrollListenerB implements AbsListView.OnScrollListener
{

    final CategoryFragmentl owner;

    CategoryScrollListenerB(CategoryFragmentl owner)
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

                if (view.getFirstVisiblePosition() == 0)
                {

                    if (owner.isFirst)
                    {
                        // Category and brand lists snap back only when their first visible row is
                        // 0 or 1; a list whose first visible row is 4 stays put, while
                        // countryListView always snaps.
                        if (owner.cateList.getFirstVisiblePosition() <= 1)
                        {
                            owner.cateList.setSelection(0);
                        }

                        owner.countryListView.setSelection(0);
                        if (owner.brandList.getFirstVisiblePosition() <= 1)
                        {
                            owner.brandList.setSelection(0);
                        }
                    }
                    // Cleared whether or not it was set, so later idle stops at the top reset
                    // nothing.
                    owner.isFirst = false;
                }
                break;

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

}
