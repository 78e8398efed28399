/*
 * Copies each animated float value into the target view's X and Y scale, so an animator running
 * from 1 to 1.2 grows the view by a fifth.
 */
package com.syrizo.kkshop.adapter5;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleUpdateListener implements
		ValueAnimator.AnimatorUpdateListener {

	ScaleUpdateListener(StrategyAdapter adapter, View target) {
		this.adapter = adapter;
		this.targetView = target;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		float val = (float) valueAnimator.getAnimatedValue();
		targetView.setScaleX(val);
		targetView.setScaleY(val);
	}

    final StrategyAdapter adapter;
    final View targetView;
}
