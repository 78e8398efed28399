/*
 * A click handler that opens GoodsDetailActivity for the card at its stored position. It puts that
 * item's id under the "good_id" extra and starts the activity from GoodsAdapter2's static context.
 * The item is looked up when clicked, not when the listener is built, so the list must still hold
 * that position.
 */
package com.syrizo.kkshop.adapter2;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.GoodsDetailActivity;

class GoodsClickListener extends ThrottledClickListener {

	final GoodsAdapter2 adapter;
	final int position;

	GoodsClickListener(GoodsAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClicked(View v) {
		Intent intent = new Intent();
		intent.putExtra("good_id", adapter.items.get(position).getId());
		intent.setClass(GoodsAdapter2.context, GoodsDetailActivity.class);
		GoodsAdapter2.context.startActivity(intent);
	}
}
