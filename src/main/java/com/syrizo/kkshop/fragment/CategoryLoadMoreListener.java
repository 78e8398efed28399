package com.syrizo.kkshop.fragment;

import com.andview.refreshview.XRefreshView;

class CategoryLoadMoreListener extends XRefreshView.a_2
{
    final CategoryFragmentl owner;

    CategoryLoadMoreListener(CategoryFragmentl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void a()
    {
        // Calls the loader's refreshData, unlike the pull listener's full loadData.
        owner.categoryLoader.refreshData();
    }
}
