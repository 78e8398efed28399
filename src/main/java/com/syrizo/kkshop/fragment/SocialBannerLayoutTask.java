/*
 * Sizes and places the tab underline from measured widths, so it needs the views to be laid out
 * first. It then selects tab 0 for logged-in users and tab 1 otherwise, calling pageChangeListener
 * directly as well as setting the pager.
 */
package com.syrizo.kkshop.fragment;

import android.graphics.Matrix;
import android.widget.LinearLayout;

import com.syrizo.kkshop.util.AppUtils2;

class SocialBannerLayoutTask implements Runnable {

	final SocialFragment fragment;

	SocialBannerLayoutTask(SocialFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		fragment.screenWidth = fragment.topLayout.getMeasuredWidth();
		int tabUnderLineWidth = fragment.squareTextView.getMeasuredWidth();
		// pendingCount is half the container width minus the tab text width. For example, 1080 and
		// 200 give 340, so the matrix shifts by 340 and the left margin is 170.
		fragment.pendingCount = (fragment.screenWidth / 2 - tabUnderLineWidth);
		Matrix tabUnderLineMatrix = new Matrix();
		tabUnderLineMatrix.postTranslate(fragment.pendingCount, 0);
		fragment.cursorImage.setImageMatrix(tabUnderLineMatrix);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.cursorImage.getLayoutParams();
		layoutParams.width = (tabUnderLineWidth);
		layoutParams.setMargins((fragment.pendingCount/2), 0, 0, 0);
		fragment.cursorImage.setLayoutParams(layoutParams);
		if (AppUtils2.isLoggedIn()) {
			fragment.pageChangeListener.onPageSelected(0);
			fragment.mainPager.setCurrentItem(0);
		} else {
			fragment.pageChangeListener.onPageSelected(1);
			fragment.mainPager.setCurrentItem(1);
		}
	}
}
