package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class CartSubmitClickListener extends ThrottledClickListener {

	final ShopingCartFragment fragment;

	CartSubmitClickListener(final ShopingCartFragment f) {
		fragment = f;
	}

	@Override
	public void onClicked(View v) {
		// With no selected good the dialog just closes. Otherwise loading shows before the delete
		// call.
		if (fragment.selectedGood != null) {
			fragment.showLoading();
			fragment.presenter.deleteGood(fragment.selectedGood);
		}
        // The dialog closes in both cases.
        fragment.confirmDialog.dismiss();
	}

}
