/*
 * Finishes the reveal that expandItem starts. When the detail panel's slide ends, it makes the
 * row's expand panel fully opaque and visible, undoing the zero alpha set before the slide. The
 * view's tag must be the row's ViewHolder.
 */
package com.syrizo.kkshop.coffee;

import android.view.View;
import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final CateringsAdapter outer;
    
    final View view;
    
    ExpandAnimationListener(final CateringsAdapter outer, final View view) {
        this.outer = outer;
        this.view = view;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        ((CateringsAdapter.ViewHolder)this.view.getTag()).expandPanel.setAlpha(1.0f);
        ((CateringsAdapter.ViewHolder)this.view.getTag()).expandPanel.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
