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
        // Asks the loader for the categories again, unlike the pull listener's full reload.
        owner.categoryLoader.getCategories();
    }
}
