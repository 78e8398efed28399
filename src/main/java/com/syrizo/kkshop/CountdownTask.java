/*
 * Timer task that, on each firing, posts a TickRunnable to the timer view so the countdown tick
 * runs on the UI thread.
 */
package com.syrizo.kkshop;

import java.util.TimerTask;

/** 倒计时任务 */
class CountdownTask extends TimerTask {
	/** 上级 */
	final SplashImageLoadListener owner;

	/**
	 * 构造
	 * 
	 * @param owner
	 *            上级
	 */
	CountdownTask(final SplashImageLoadListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.timerView.post(new TickRunnable(this));
	}

}
