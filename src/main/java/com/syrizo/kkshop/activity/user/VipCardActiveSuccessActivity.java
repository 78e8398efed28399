/*
 * Confirmation screen shown after a VIP card activation. It renders the "success_msg" extra as
 * HTML and offers a back button and a button to VipCardUserDetailActivity.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;

public class VipCardActiveSuccessActivity extends BaseSwipeBackActivity implements View.OnClickListener{


	private ImageView backButton;
	private Button detailButton;
	private TextView messageText;
	private String successMsg = "";
	@Override
	protected int getLayoutResource() {
		return R.layout.vip_card_active_success;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		successMsg = getIntent().getStringExtra("success_msg");
		// A null or empty message leaves the layout's default text in place. Otherwise HTML markup
		// in the server text is rendered.
		if(!TextUtils.isEmpty(successMsg)){
			messageText.setText(Html.fromHtml(successMsg));
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imgbcak);
		detailButton = (Button) findViewById(R.id.goto_vipdetail);
		backButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		messageText = (TextView) findViewById(R.id.vip_active_success_textview);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.imgbcak:
			finish();
			break;
		case R.id.goto_vipdetail:
			// Opens the detail screen and keeps this one on the back stack.
			startActivity(new Intent().setClass(this, VipCardUserDetailActivity.class));
			break;
			default:
				break;
		}
	}
}
