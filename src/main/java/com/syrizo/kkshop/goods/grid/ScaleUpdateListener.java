/*
 * Turns each frame of animateView's 1-to-1.2 animation into an equal X and Y scale, so the check
 * icon grows evenly.
 */
package com.syrizo.kkshop.goods.grid;

import android.animation.ValueAnimator;
import android.view.View;

/*
 * 动画放大后处理view
 */
class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final GoodsGridAdapter adapter;
    final View view ;
    ScaleUpdateListener(GoodsGridAdapter adapter,View view) {
        this.adapter = adapter;
        this.view = view ;
    }

	@Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because the animator was built with ObjectAnimator.ofFloat, which yields
        // Float values.
        float n = ((Float) animation.getAnimatedValue());
        view.setScaleX(n);
        view.setScaleY(n);
    }
}
