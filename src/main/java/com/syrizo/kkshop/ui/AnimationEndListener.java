/*
 * Tied to the fly-to-cart animation of a CoffeeAddCartPanel: the flying view is shown when the
 * animation starts and hidden when it ends, and only then is the cart count raised and the panel
 * redrawn.
 */
package com.syrizo.kkshop.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the fly-to-cart animation: the flying item disappears and the cart counts it.
 */
class AnimationEndListener implements Animation.AnimationListener {
    final CoffeeAddCartPanel panel;
    final View view;

    AnimationEndListener(CoffeeAddCartPanel panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        // cartCount is static, so every panel shares it; each finished animation adds exactly one.
        CoffeeAddCartPanel.cartCount++;
        panel.updateCartView();
    }
}
