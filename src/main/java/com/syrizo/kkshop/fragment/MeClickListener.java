/*
 * Tap handler for the fragment's activityImage: the first tap tags the image with true, and every
 * tap, first included, runs the fragment's coupon icon animation.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class MeClickListener extends ThrottledClickListener {
    final MeAnimationSetListener animationListener;

    MeClickListener(MeAnimationSetListener animationListener) {
        this.animationListener = animationListener;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        // The tag is set only when absent, so an existing tag, whatever its value, is left as it
        // is.
        if (this.animationListener.fragment.activityImage.getTag() == null) {
            this.animationListener.fragment.activityImage.setTag(true);
        }
        this.animationListener.fragment.animateCouponIcon();
    }
}
