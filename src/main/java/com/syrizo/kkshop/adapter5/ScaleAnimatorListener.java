/*
 * Listens to the pulse animation on a selection marker and, when the animation ends, sets the
 * marker's scale back to 1 on both axes, so a finished pulse does not leave it enlarged.
 */
package com.syrizo.kkshop.adapter5;

import android.animation.Animator;
import android.view.View;

class ScaleAnimatorListener implements Animator.AnimatorListener {

	ScaleAnimatorListener(StrategyAdapter adapter, View target) {
		this.adapter = adapter;
		this.targetView = target;
	}

	@Override
	public void onAnimationStart(Animator animator) {

	}

	@Override
	public void onAnimationEnd(Animator animator) {
		targetView.setScaleX(1f);
		targetView.setScaleY(1f);
	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

    final StrategyAdapter adapter;
    final View targetView;
}
