/*
 * Serves the square tab. a() refreshes the page and posts SocialDelayedRefreshTask on the refresh
 * view 2000 ms later, while a(boolean) loads more.
 */
package com.syrizo.kkshop.fragment;

import com.andview.refreshview.XRefreshView;

class SocialLoadMoreListener extends XRefreshView.a_2 {

	final SocialFragment fragment;

	SocialLoadMoreListener(final SocialFragment v) {
		fragment = v;
	}

	@Override
	public void a() {
		fragment.refreshSquarePage();
		fragment.squareRefreshView.postDelayed(new SocialDelayedRefreshTask(this), 2000);
	}

	@Override
	public void a(boolean isSilence) {
		fragment.loadMoreSquare();
	}
}
