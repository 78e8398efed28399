/*
 * Re-enables clicks through the owning social fragment's setDarenClickable(true) once the watched
 * animator ends; the other three callbacks do nothing.
 */
package com.syrizo.kkshop.fragment;

import android.animation.Animator;

class SocialAnimatorListener implements Animator.AnimatorListener
{
    final SocialFragment owner;

    SocialAnimatorListener(SocialFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        owner.setDarenClickable(true);
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {
    }
}
