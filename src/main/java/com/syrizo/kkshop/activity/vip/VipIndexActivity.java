/*
 * Sets up a swipe-back list screen with an inflated header view and a back image that finishes the
 * activity.
 */
package com.syrizo.kkshop.activity.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;

public class VipIndexActivity extends BaseSwipeBackActivity implements View.OnClickListener {
	private ListView listView;
	private ImageView backButton;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_vip_index_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.vip_index_listview);
		backButton = (ImageView) findViewById(R.id.vip_index_back_imageview);
		backButton.setOnClickListener(this);
		// Inflating with a null parent drops the header root's layout parameters, and the ListView
		// assigns its own when the header is added.
		View headerView = LayoutInflater.from(this).inflate(R.layout.activity_vip_index_list_headerview, null);
		listView.addHeaderView(headerView);
	}

	@Override
	public void onViewClick(View v) {
		// Only the back image finishes the activity; any other id falls to the empty default.
		switch (v.getId()) {
		case R.id.vip_index_back_imageview:
			finish();
			break;
		default:
			break;
		}
	}

}
