/*
 * Click handler that calls the owning VIP fragment's reloadData; it adds no checks of its own.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class VipClickListener extends ThrottledClickListener
{
    final VipFragmentl owner;

    VipClickListener(VipFragmentl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClicked(View v)
    {
        owner.reloadData();
    }
}
