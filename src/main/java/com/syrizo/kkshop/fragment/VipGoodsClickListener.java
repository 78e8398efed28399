/*
 * Opens one fixed goods detail page for logged-in users and sends everyone else to the login
 * screen instead.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.util.AppUtils2;

class VipGoodsClickListener extends ThrottledClickListener
{
    final VipFragmentl owner;

    VipGoodsClickListener(VipFragmentl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClicked(View v)
    {
        if (AppUtils2.isLoggedIn())
        {
            Intent intent = new Intent();
            intent.setClass(owner.getActivity(), GoodsDetailActivity.class);
            // The product id is a hard-coded string and detail_flag is 0, so every click opens the
            // same product whichever view was tapped.
            intent.putExtra("good_id", "38297");
            intent.putExtra("detail_flag", 0);
            owner.startActivity(intent);
        }
        else
        {
            // This intent carries no extras, so the login screen is not told which product was
            // asked for.
            Intent intent1 = new Intent(owner.getActivity(), LoginMainActivity.class);
            owner.startActivity(intent1);
        }
    }
}
