/*
 * A click handler that starts CrazyIndexActivity through the static CrazyAdapter.context, so that
 * context must be set before any card is clicked.
 */
package com.syrizo.kkshop.adapter2;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.crzay.CrazyIndexActivity;

class CrazyEntryClickListener extends ThrottledClickListener {

	final CrazyAdapter adapter;

	CrazyEntryClickListener(CrazyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClicked(View v) {
		CrazyAdapter.context.startActivity(new Intent(CrazyAdapter.context,
				CrazyIndexActivity.class));
	}
}
