/*
 * Reloads the owning category fragment's data through loadData whenever the refresh view fires its
 * no-argument callback a().
 */
package com.syrizo.kkshop.fragment;

import com.andview.refreshview.XRefreshView;

class CategoryPullRefreshListener extends XRefreshView.a_2
{
    final CategoryFragmentl owner;

    CategoryPullRefreshListener(CategoryFragmentl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void a()
    {
        owner.loadData();
    }
}
