/*
 * Resets a view's scale to 1 when its animation ends, so it returns to natural size; Animator also
 * calls onAnimationEnd after a cancel, so cancelled runs are reset too.
 */
package com.syrizo.kkshop;

import android.animation.Animator;
import android.view.View;

class ViewScaleResetListener implements Animator.AnimatorListener {
    final MainActivity activity;
    final View view;

    ViewScaleResetListener(MainActivity activity, View view) { this.activity = activity; this.view = view; }

    public void onAnimationStart(Animator animation) {}

    public void onAnimationEnd(Animator animation) {
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    public void onAnimationCancel(Animator animation) {}

    public void onAnimationRepeat(Animator animation) {}
}
