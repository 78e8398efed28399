/*
 * On a throttled tap, sets activityImage's tag to true if it is unset and then calls
 * animateCouponIcon; a tag that is already true or false is kept.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class MeLoginClickListener extends ThrottledClickListener {

    final MeFragmentV2 fragment;

    MeLoginClickListener(final MeFragmentV2 v) {
        super();
        fragment = v;
    }

    @Override
    public void onClicked(View v) {
        if (fragment.activityImage.getTag() == null) {
            fragment.activityImage.setTag(true);
        }
        fragment.animateCouponIcon();
    }
}
