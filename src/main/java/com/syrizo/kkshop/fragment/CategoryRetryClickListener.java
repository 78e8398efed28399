/*
 * Click handler that calls the owning category fragment's reload method; all loading work stays in
 * the fragment.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class CategoryRetryClickListener extends ThrottledClickListener
{
    final CategoryFragmentl owner;

    CategoryRetryClickListener(CategoryFragmentl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClicked(View v)
    {
        owner.reload();
    }
}
