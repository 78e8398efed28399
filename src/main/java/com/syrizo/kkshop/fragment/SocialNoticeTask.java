/*
 * Shows the main activity's notice and marks "social_notice" read, but only if the current page is
 * "find" when the task runs; otherwise it does nothing.
 */
package com.syrizo.kkshop.fragment;

import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.util.AppUtils2;

/**
 * 延时弹框
 */
class SocialNoticeTask implements Runnable {

	final SocialFragment fragment;

	SocialNoticeTask(final SocialFragment v) {
		fragment = v;
	}
	
	@Override
	public void run() {
		// The cast requires the fragment to be hosted by MainActivity.
		MainActivity mainActivity = (MainActivity) fragment.getActivity();
		if (mainActivity.getCurrentPage().equals("find")) {
			mainActivity.showNotice();
			AppUtils2.markNoticeRead("social_notice", fragment.getActivity());	
		}
	}

}
