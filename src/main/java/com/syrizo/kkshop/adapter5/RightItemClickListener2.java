/*
 * Handles a tap on the right cell of a row, whose summary is at index position * 2 + 1. In mode 1
 * it reports the selection, clears allSelected and toggles that index in the adapter's selection
 * list, then refreshes so the row redraws with its marker. In other modes it opens the detail
 * screen.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.model.user.StrategySummary;

class RightItemClickListener2 extends ThrottledClickListener {

	RightItemClickListener2(StrategyAdapter adapter, StrategySummary summary, int position) {
		this.adapter = adapter;
		this.summary = summary;
		this.position = position;
	}

	@Override
	public void onClicked(View view) {
		if (adapter.mode == 1) {
			adapter.selectListener.onSelect(summary, position * 2 + 1);
			adapter.allSelected = false;
			// Recorded so that getView pulses only this cell's marker; for row 1 the index is 3.
			adapter.lastSelectedIndex = position*2+1;
			if (!adapter.selectedPositions.contains(position * 2 + 1)) {
				adapter.selectedPositions.add(position * 2 + 1);
				adapter.notifyDataSetChanged();
			}else{
				for (int i = adapter.selectedPositions.size() - 1; i >= 0; i--) {
					if (adapter.selectedPositions.get(i) == position * 2 + 1) {
						adapter.selectedPositions.remove(i);
						adapter.notifyDataSetChanged();
					}
				}
			}
		} else {
			Intent intent2 = new Intent();
			intent2.setClass(adapter.context, StrategyDetailActivity.class);
			intent2.putExtra("collet_art_position", position * 2 + 1);
			intent2.putExtra("id", summary.getId() + "");
			adapter.context.startActivity(intent2);
		}
	}

    final StrategyAdapter adapter;
    final StrategySummary summary;
    final int position;
}
