package com.syrizo.kkshop.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the "+N" label that flies to the cart button: the label shows while it moves and is
 * hidden when it arrives. The cart count itself is updated by the add-to-cart reply.
 */
class FlyAnimationListener implements Animation.AnimationListener {
    final GoodsDetailActivity activity;
    final View view;

    FlyAnimationListener(GoodsDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
