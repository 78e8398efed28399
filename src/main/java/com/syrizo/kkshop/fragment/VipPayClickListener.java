/*
 * Sends logged-in users to VipPayActivity and everyone else to LoginMainActivity; login state is
 * read from AppUtils2.isLoggedIn on each click.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.vip.VipPayActivity;
import com.syrizo.kkshop.util.AppUtils2;

class VipPayClickListener extends ThrottledClickListener
{
    final VipFragmentl owner;

    VipPayClickListener(VipFragmentl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClicked(View v)
    {
        if (AppUtils2.isLoggedIn())
        {
            Intent intent1 = new Intent();
            intent1.setClass(owner.getActivity(), VipPayActivity.class);
            owner.startActivity(intent1);
        }
        else
        {
            // No extras are attached, so this intent does not carry the user on to the payment
            // screen after login.
            Intent intent1 = new Intent(owner.getActivity(), LoginMainActivity.class);
            owner.startActivity(intent1);
        }
    }
}
