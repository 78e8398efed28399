/*
 * Continues a given release from the release dialog: closes and drops the dialog, hands the
 * ReleaseModel to ReleaseHelper to open the release screen, then records a "release" event.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.ReleaseModel;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ReleaseHelper;

class SocialSendClickListener extends ThrottledClickListener
{
    final SocialFragment owner;
    final ReleaseModel item;

    SocialSendClickListener(SocialFragment owner, ReleaseModel item)
    {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClicked(View v)
    {
        owner.releaseDialog.dismiss();
        // Nulled after dismissal; releaseDialog must be set when this click runs.
        owner.releaseDialog = null;
        ReleaseHelper.startReleaseActivity(owner.getActivity(), item);
        /** 统计发布事件 */
        AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "release");
    }
}
