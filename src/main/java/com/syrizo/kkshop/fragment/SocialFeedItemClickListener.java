/*
 * Opens StrategyDetailActivity for a tapped item in socialStrategyList, passing the item's id as a
 * string and its list index, with request code 200.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrizo.kkshop.activity.social.StrategyDetailActivity;

class SocialFeedItemClickListener implements AdapterView.OnItemClickListener {

	final SocialFragment fragment;

	SocialFeedItemClickListener(final SocialFragment v) {
		fragment = v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 跳转攻略详情
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), StrategyDetailActivity.class);
		// The adapter position is one ahead of the list index, so position 1 maps to item 0, and
		// position has to be at least 1.
		intent.putExtra("id", "" + fragment.socialStrategyList.get(position - 1).getId());
		intent.putExtra("position", position - 1);
		fragment.startActivityForResult(intent, 200);
	}
}
