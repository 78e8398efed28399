/*
 * Group-click handler for the category expandable list that always returns true, so each group tap
 * is consumed and groups never expand or collapse on tap.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class CategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final CategoryFragmentl fragment;

	CategoryGroupClickListener(final CategoryFragmentl f) {
		fragment = f;
	}

	@Override
	public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2,
			long arg3) {
		return true;
	}
}
