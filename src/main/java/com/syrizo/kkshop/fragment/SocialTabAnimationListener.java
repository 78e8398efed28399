/*
 * Colours the two social tab labels when a tab cursor animation ends, reaching the fragment
 * through the page listener that created this object.
 */
package com.syrizo.kkshop.fragment;

import android.view.animation.Animation;

import com.easyder.kkshop.R;

class SocialTabAnimationListener implements Animation.AnimationListener
{
    final SocialFragment.TabPageListener owner;
    final int position;

    SocialTabAnimationListener(SocialFragment.TabPageListener owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Position 0 paints the attention label in social_color and the top square label in
        // common_01; any other position swaps the two colours, so one label is highlighted at a
        // time.
        if (position == 0)
        {
            owner.fragment.topSquareTextView.setTextColor(owner.fragment.getResources().getColor(R.color.common_01));
            owner.fragment.attentionTextView.setTextColor(owner.fragment.getResources().getColor(R.color.social_color));

        }
        else
        {
            owner.fragment.topSquareTextView.setTextColor(owner.fragment.getResources().getColor(R.color.social_color));
            owner.fragment.attentionTextView.setTextColor(owner.fragment.getResources().getColor(R.color.common_01));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
