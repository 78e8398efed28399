/*
 * Calls MeFragmentV2.reload() on a throttled tap and keeps no state, leaving the fragment to
 * decide what gets reloaded.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class MeActionClickListener extends ThrottledClickListener {

    final MeFragmentV2 fragment;

	MeActionClickListener(final MeFragmentV2 v) {
		fragment = v;
	}
	
	@Override
	public void onClicked(View v) {
		fragment.reload();
	}

}
