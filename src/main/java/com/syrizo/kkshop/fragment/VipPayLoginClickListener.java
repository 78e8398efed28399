/*
 * Sends logged-in users to VipPayActivity and others to login, and in the login case also posts a
 * "refresh_vip" string on the default EventBus.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.activity.vip.VipPayActivity;
import com.syrizo.kkshop.util.AppUtils2;

import de.greenrobot.event.EventBus;

class VipPayLoginClickListener extends ThrottledClickListener
{
    final VipFragmentl owner;

    VipPayLoginClickListener(VipFragmentl owner)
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
            Intent intent1 = new Intent(owner.getActivity(), LoginMainActivity.class);
            owner.startActivity(intent1);
            // Posted right after startActivity returns, which does not wait for the login screen,
            // so subscribers hear it while the user is still logged out.
            EventBus.getDefault().post("refresh_vip");
        }
    }
}
