/*
 * Opens TaUserCenterActivity for the ranked user whose avatar was tapped. The user's id goes in
 * the "id" extra, and the activity is started from the adapter's context.
 */
package com.syrizo.kkshop.adapter3;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.TaUserCenterActivity;
import com.syrizo.kkshop.model.user.KKMoneyRankVo;

class ProfileClickListener extends ThrottledClickListener {

	final KKMoneyRankVo vo;
	final RankListAdapter adapter;

	ProfileClickListener(final RankListAdapter adapter,final KKMoneyRankVo vo) {
		this.adapter = adapter;
		this.vo = vo;
	}

	@Override
	public void onClicked(View view) {
		Intent intent = new Intent(adapter.context, TaUserCenterActivity.class);
		intent.putExtra("id", vo.getId());
		adapter.context.startActivity(intent);
	}
}
