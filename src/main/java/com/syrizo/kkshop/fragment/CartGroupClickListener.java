/*
 * Group-click handler for the cart's expandable list that always returns true, so each group tap
 * is consumed and groups never expand or collapse on tap.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class CartGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ShopingCartFragment fragment;

	CartGroupClickListener(final ShopingCartFragment f) {
		fragment = f;
	}

	@Override
	public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2,
			long arg3) {
		return true;
	}
}
