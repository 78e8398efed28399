/*
 * On a throttled tap, only dismisses the fragment's confirmDialog; no cart data is requested or
 * changed.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class CartRefreshClickListener extends ThrottledClickListener {

	final ShopingCartFragment fragment;

	CartRefreshClickListener(final ShopingCartFragment f) {
		fragment = f;
	}

	@Override
	public void onClicked(View v) {
		fragment.confirmDialog.dismiss();
	}
}
