/*
 * When its animation ends, gives the fragment's activityImage a fresh MeClickListener, so the
 * image only reacts to taps once the animation has finished; MeAnimationClearListener removes it
 * again.
 */
package com.syrizo.kkshop.fragment;

import android.view.animation.Animation;

import cn.jiajixin.nuwa.Hack;

class MeAnimationSetListener implements Animation.AnimationListener {
    final MeFragmentV2 fragment;

    MeAnimationSetListener(MeFragmentV2 fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.activityImage.setOnClickListener(new MeClickListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
