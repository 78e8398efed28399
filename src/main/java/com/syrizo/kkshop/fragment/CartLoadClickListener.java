/*
 * Reloads the cart on a throttled tap by calling the fragment's requestCart(); the listener keeps
 * no state of its own.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class CartLoadClickListener extends ThrottledClickListener {

	final ShopingCartFragment fragment;

	CartLoadClickListener(final ShopingCartFragment f) {
		fragment = f;
	}

	@Override
	public void onClicked(View v) {
		fragment.requestCart();
	}
}
