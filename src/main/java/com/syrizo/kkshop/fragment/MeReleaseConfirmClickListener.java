/*
 * Resumes editing a saved draft. It closes and clears the fragment's draftDialog, hands the
 * ReleaseModel given at construction to ReleaseHelper.startReleaseActivity, and records a
 * "release" event.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.ReleaseModel;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ReleaseHelper;

/**
 * 我的界面，草稿弹框中继续编辑草稿的点击监听
 */
class MeReleaseConfirmClickListener extends ThrottledClickListener {

	final MeFragmentV2 fragment;
	final ReleaseModel model;
	
	MeReleaseConfirmClickListener(final MeFragmentV2 fragment, final ReleaseModel model) {
		this.fragment = fragment;
		this.model = model;
	}
	
	@Override
	public void onClicked(View v) {
		// draftDialog has to be non-null when this runs, because it is dismissed without a check.
		fragment.draftDialog.dismiss();
		fragment.draftDialog = null;

		ReleaseHelper.startReleaseActivity(fragment.getActivity(), model);
		AppUtils2.trackEvent(KKshopApplication.getAppInstance(), "release");
	}

}
