/*
 * Handles a tap on the comment count of the right summary, whose list index is position * 2 + 1,
 * and acts only in adapter mode 0. It passes the summary id to the action listener, or, with no
 * listener set, opens the detail screen with that index; row 2 gives index 5.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.model.user.StrategySummary;

class RightCommentClickListener2 extends ThrottledClickListener {

	RightCommentClickListener2(StrategyAdapter adapter, StrategySummary summary, int position) {
		this.adapter = adapter;
		this.summary = summary;
		this.position = position;
	}

	@Override
	public void onClicked(View view) {
		if (adapter.mode == 0) {
			if (adapter.actionListener != null) {
				adapter.actionListener.onComment(summary.getId() + "");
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
    final StrategySummary summary;
    final int position;
}
