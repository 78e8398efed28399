/*
 * Runnable that, when run after its delay, opens the given carousel's link through AppUtils2 with
 * the click listener's StartActivity as context.
 */
package com.syrizo.kkshop;

import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.AppUtils2;

/** 打开广告运行 */
class ShowCarouselRunnable implements Runnable {
	/** 点击 */
	final SkipClickListener listener;
	final CarouselVo carousel;
	/**
	 * 构造
	 * 
	 * @param listener
	 *            点击
	 */
	ShowCarouselRunnable(final SkipClickListener listener,final CarouselVo c) {
		super();
		this.listener = listener;
		this.carousel = c;
	}

	@Override
	public void run() {
		AppUtils2.openCarouselLink(listener.activity, carousel);
	}
}
