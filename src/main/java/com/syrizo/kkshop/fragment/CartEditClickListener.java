/*
 * Toggles the cart between edit mode and normal mode, using the clicked view's Boolean tag as the
 * mode flag and switching the adapter's child type to match.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class CartEditClickListener extends ThrottledClickListener {

	final ShopingCartFragment fragment;

	CartEditClickListener(final ShopingCartFragment f) {
		fragment = f;
	}

	@Override
	public void onClicked(View v) {
		// A false tag means edit mode is on, and this branch leaves it (child type 0, tag true). A
		// null or true tag takes the else branch and enters edit mode (child type 1, tag false).
		if (v.getTag() != null && !(Boolean) v.getTag()) {
			fragment.waitingForResponse = true;
			fragment.cartAdapter.setChildType(0);
			fragment.cartAdapter.notifyDataSetChanged();
			v.setTag(true);
			fragment.editView.setText("\u7f16\u8f91");

			// Loading shows only while requestTimes still holds pending entries.
			if (fragment.requestTimes.size() > 0) {
				fragment.showLoading();
			}
		} else {
			fragment.cartAdapter.setChildType(1);
			fragment.cartAdapter.notifyDataSetChanged();
			v.setTag(false);
			fragment.editView.setText("\u5b8c\u6210");

			fragment.waitingForResponse = false;
		}
	}

}
