/*
 * Handles a tap on the like count of the right summary, and acts only in adapter mode 0. It
 * reports list index position * 2 + 1 (row 0 gives 1) and the summary id to the action listener,
 * or opens the detail screen with that index when no listener is set.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.model.user.StrategySummary;

class RightLikeClickListener2 extends ThrottledClickListener {

	RightLikeClickListener2(StrategyAdapter adapter, int position, StrategySummary summary) {
		this.adapter = adapter;
		this.position = position;
		this.summary = summary;
	}

	@Override
	public void onClicked(View view) {
		if (adapter.mode == 0) {
			if (adapter.actionListener != null) {
				adapter.actionListener.onLike(position * 2 + 1, summary.getId()
						+ "");
			} else {
				Intent intent2 = new Intent();
				intent2.setClass(adapter.context, StrategyDetailActivity.class);
				intent2.putExtra("collet_art_position", position * 2 + 1);
				intent2.putExtra("id", summary.getId() + "");
				adapter.context.startActivity(intent2);
			}
		}
	}

    final StrategyAdapter adapter;
    final int position;
    final StrategySummary summary;
}
