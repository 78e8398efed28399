/*
 * On a throttled tap, sets activityImage's tag to true if it is unset and then calls
 * animateCouponIcon, exactly as MeLoginClickListener does.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class MeLoginClickListenerAlt extends ThrottledClickListener {

    final MeFragmentV2 fragment;

    MeLoginClickListenerAlt(final MeFragmentV2 v) {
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
