/*
 * When its animation ends, removes the click listener from the fragment's activityImage so taps
 * stop working; MeAnimationSetListener is the counterpart that attaches one.
 */
package com.syrizo.kkshop.fragment;

import android.view.animation.Animation;

import cn.jiajixin.nuwa.Hack;

class MeAnimationClearListener implements Animation.AnimationListener {
    final MeFragmentV2 fragment;

    MeAnimationClearListener(MeFragmentV2 fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.activityImage.setOnClickListener(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
