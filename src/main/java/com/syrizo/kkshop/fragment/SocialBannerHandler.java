/*
 * Advances the banner pager by one page each time message 10086 arrives, wrapping back to the
 * first page.
 */
package com.syrizo.kkshop.fragment;

import android.os.Handler;
import android.os.Message;

class SocialBannerHandler extends Handler {
	final SocialFragment fragment;

	SocialBannerHandler(SocialFragment f) {
		fragment = f;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 10086:
			if (fragment.socialBannerList != null
					&& fragment.socialBannerList.size() > 0) {
				// The modulo keeps selectedPage in range; with 3 banners it runs 0, 1, 2, 0. A
				// null or empty list is skipped, which also avoids division by zero.
				fragment.selectedPage = (fragment.selectedPage + 1)
						% fragment.socialBannerList.size();
				fragment.squareBannerPager
						.setCurrentItem(fragment.selectedPage);
			}
			break;
		}
	}
}
