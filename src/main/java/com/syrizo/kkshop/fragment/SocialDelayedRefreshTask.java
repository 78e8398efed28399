/*
 * Calls c() on the square refresh view; SocialLoadMoreListener posts this task 2000 ms after a
 * square refresh.
 */
package com.syrizo.kkshop.fragment;

/**
 * 2秒后调用
 */
class SocialDelayedRefreshTask implements Runnable {

	final SocialLoadMoreListener outer;

	SocialDelayedRefreshTask(final SocialLoadMoreListener v) {
		outer = v;
	}

	@Override
	public void run() {
		outer.fragment.squareRefreshView.c();
	}

}
