/*
 * Offers two rows, one for changing the payment password and one for the login password, each
 * opening its own activity, plus a back button that closes this screen; all three views register
 * this activity as their click listener, and onViewClick dispatches on the view id.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;

/**
* @ClassName: AccountManagerActivity  
* @Description: 账号与安全 
*/
public class AccountManagerActivity extends BaseSwipeBackActivity {
	
	private RelativeLayout payPwdLayout;
	private RelativeLayout loginPwdLayout;
	private ImageView backButton;
	
	@Override
	protected int getLayoutResource() {
		return R.layout.person_account_manager;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imgbcak);
		payPwdLayout = (RelativeLayout) findViewById(R.id.change_pay_pwd);
		loginPwdLayout = (RelativeLayout) findViewById(R.id.change_login_pwd);
		backButton.setOnClickListener(this);
		payPwdLayout.setOnClickListener(this);
		loginPwdLayout.setOnClickListener(this);
	}

	@Override
	public void onViewClick(View v) {
		// The intent stays null for the back button and for unknown ids; only the two password
		// rows build an intent and start it.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.imgbcak:
			finish();
			break;
		case R.id.change_pay_pwd:
			intent = new Intent().setClass(AccountManagerActivity.this, ChangePayPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.change_login_pwd:
			intent = new Intent().setClass(AccountManagerActivity.this, ChangeLoginPwdActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
