/*
 * When the tab cursor animation for a given position finishes, refreshes the category tab labels
 * through updateTabColors and then paints the selected tab's label in social_color.
 */
package com.syrizo.kkshop.fragment;

import android.view.animation.Animation;

import com.easyder.kkshop.R;

class CategoryTabAnimationListener implements Animation.AnimationListener
{
    final CategoryFragmentl owner;
    final int position;

    CategoryTabAnimationListener(CategoryFragmentl owner, int position)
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
        // Called first so the colour set below is the last one applied to the chosen label.
        owner.updateTabColors();
        // Positions 0, 1 and 2 map to the category, country and brand labels; any other position
        // only gets updateTabColors.
        switch (position)
        {
            case 0:
                owner.cateTabText.setTextColor(owner.getResources().getColor(R.color.social_color));
                break;
            case 1:
                owner.countryTabText.setTextColor(owner.getResources().getColor(R.color.social_color));
                break;
            case 2:
                owner.brandTabText.setTextColor(owner.getResources().getColor(R.color.social_color));
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
