/*
 * Shows a ranking list screen. onCreate fills the layout given by getLayoutResource, looks up the
 * list and the two header images, and attaches a RankListAdapter built with this activity. The
 * back image closes the screen, and the pause and resume hooks report the lifecycle to Umeng
 * analytics and JPush.
 */
package com.syrizo.kkshop.activity.social;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter4.RankListAdapter;
import com.umeng.analytics.MobclickAgent;

public class SocialActiveRankAcitivity extends BaseSwipeBackActivity implements View.OnClickListener {

	private ListView rankListView;
	private RankListAdapter adapter;
	private ImageView backImageView,shareImageView;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_social_activie_rank_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		adapter = new RankListAdapter(this);
		rankListView.setAdapter(adapter);
	}
	
	/**
	 * Must run after super.onCreate, because the lookups return views from the layout that call
	 * sets up. Both images send their clicks to this activity.
	 */
	private void initViews() {
		rankListView = (ListView) findViewById(R.id.social_active_rank_listview);
		backImageView = (ImageView) findViewById(R.id.social_active_rank_back_imageview);
		shareImageView = (ImageView) findViewById(R.id.social_active_rank_share_imageview);
		shareImageView.setOnClickListener(this);
		backImageView.setOnClickListener(this);
	}

	@Override
	public void onViewClick(View v) {
		// Only the back image's id has a case here; any other clicked id falls through with no
		// action.
		switch (v.getId()) {
		case R.id.social_active_rank_back_imageview:
			finish();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

}
