package com.syrizo.kkshop.fragment;

import cn.jiajixin.nuwa.Hack;

import com.andview.refreshview.XRefreshView;

/**
 * Pull-to-refresh on the category page reloads it (the fragment's reload); load-more keeps the base
 * class default.
 */
class CategoryRefreshListener extends XRefreshView.SimpleXRefreshListener {
    final CategoryFragmentl fragment;

    CategoryRefreshListener(CategoryFragmentl fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // com.andview.refreshview.XRefreshView.SimpleXRefreshListener
    public void onRefresh() {
        this.fragment.reload();
    }
}
