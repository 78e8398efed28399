/*
 * Calls SocialFragment.onRefresh() on a throttled tap and holds nothing besides the fragment
 * reference.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class SocialRetryClickListener extends ThrottledClickListener {

	final SocialFragment fragment;

	SocialRetryClickListener(final SocialFragment v) {
		fragment = v;
	}
	
	@Override
	public void onClicked(View v) {
		fragment.onRefresh();
	}

}
