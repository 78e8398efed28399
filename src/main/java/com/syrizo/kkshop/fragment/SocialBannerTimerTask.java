/*
 * Timer callback that sends message 10086 to scrollHandler, so the page change runs on the
 * handler's thread.
 */
package com.syrizo.kkshop.fragment;

import java.util.TimerTask;

class SocialBannerTimerTask extends TimerTask {
	final SocialFragment fragment;

	SocialBannerTimerTask(SocialFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		fragment.scrollHandler.sendEmptyMessage(10086);
	}

}
