/*
 * Puts a check icon's scale back to 1.0 when the pulse started by animateView ends; the other
 * callbacks do nothing.
 */
package com.syrizo.kkshop.goods.grid;

import android.animation.Animator;
import android.view.View;

/*
 * 每点一次放大再恢复原来的大小
 */
class ScaleResetListener implements  Animator.AnimatorListener {

	final GoodsGridAdapter adapter;
	final View view ;
	ScaleResetListener(GoodsGridAdapter adapter,View view) {
		this.adapter = adapter;
		this.view = view ;
	}
    @Override
    public void onAnimationEnd(Animator animation) {
    	view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
