/*
 * Applies each animated value as both the X and Y scale of a view, keeping the scaling uniform;
 * the animator must produce Float values or the cast throws.
 */
package com.syrizo.kkshop;

import android.animation.ValueAnimator;
import android.view.View;

class ViewScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final MainActivity activity;
    final View view;
    ViewScaleUpdateListener(MainActivity activity, View view) { this.activity = activity; this.view = view; }

    public void onAnimationUpdate(ValueAnimator animation) {
        float cVal = (Float)animation.getAnimatedValue();
        view.setScaleX(cVal);
        view.setScaleY(cVal);
    }
}
