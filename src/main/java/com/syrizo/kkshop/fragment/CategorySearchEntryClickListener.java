/*
 * Click handler that opens SearchActivity through an explicit intent started from the owning
 * fragment; it keeps no state beyond the fragment reference.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.SearchActivity;

class CategorySearchEntryClickListener extends ThrottledClickListener
{
    final CategoryFragmentl owner;

    CategorySearchEntryClickListener(CategoryFragmentl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClicked(View v)
    {
        /** 打开搜索页面 */
        Intent intent2 = new Intent();
        // No extras are added, so the search screen opens with nothing filled in by this click.
        intent2.setClass(owner.getActivity(), SearchActivity.class);
        owner.startActivity(intent2);
    }
}
