/*
 * Serves the social tab. a() refreshes the social page and a(boolean) loads more, with no delayed
 * follow-up task.
 */
package com.syrizo.kkshop.fragment;

import com.andview.refreshview.XRefreshView;

class SocialRefreshListener extends XRefreshView.a_2 {

	final SocialFragment fragment;

	SocialRefreshListener(final SocialFragment v) {
		fragment = v;
	}
	
	@Override
	public void a() {
		fragment.refreshSocialPage();
	}
	
	@Override
	public void a(boolean isSilence) {
		fragment.loadMoreSocial();
	}
}
