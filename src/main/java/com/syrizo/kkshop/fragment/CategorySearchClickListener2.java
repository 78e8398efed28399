/*
 * Click handler that opens SearchActivity through an explicit intent started from the owning
 * fragment, so the result comes back to the fragment rather than the activity.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.SearchActivity;

// 分类使用的监听器
/** 打开搜索 */
class CategorySearchClickListener2 extends ThrottledClickListener
{
    final CategoryFragmentl owner;

    CategorySearchClickListener2(CategoryFragmentl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClicked(View v)
    {
        // No extras are added, so the search screen opens with nothing filled in by this click.
        Intent intent2 = new Intent();
        intent2.setClass(owner.getActivity(), SearchActivity.class);
        owner.startActivity(intent2);
    }

}
