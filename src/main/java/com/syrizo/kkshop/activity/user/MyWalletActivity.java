/*
 * Shows the wallet screen. On creation it wires the clickable rows, fills the balance and K点
 * labels from the user center object held by the application, and sets the 达人权益 entry's
 * visibility. refreshAmounts runs in onCreate and again in every onResume, so the labels are
 * reread each time the screen comes back from the activities its rows open. onViewClick maps each
 * row id to the activity it starts.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.model.user.UserCenterVo;
import com.syrizo.kkshop.util.AppUtils2;

/**
 * Des 我的钱包页面
 *
 */
public class MyWalletActivity extends BaseSwipeBackActivity {
	private ImageView backImageView;
	//优惠券点击区域
	private RelativeLayout couponLayout;
	//购代币点击区域
	private RelativeLayout coffeeVoucherLayout;
	//账户余额点击区域
	private RelativeLayout accountSumLayout;
	//账户充值点击区域
	private RelativeLayout accountChargeLayout;
	//充值卡充点击区域
	private RelativeLayout chargeTicketLayout;
	//K点点击区域
	private RelativeLayout kkMoneyLayout;

	//达人权益
	private RelativeLayout darenBenefitLayout;

	//账户余额显示控件
	private TextView accountSumValueText;
	//K点显示控件
	private TextView kkMoneyValueText;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_my_wallet;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because refreshAmounts writes to the two value TextViews that
		// initViews looks up; without it those fields would still be null.
		initViews();
		refreshAmounts();
		//从全局控制器获取用户中心对象
		UserCenterVo userCenterVo = KKshopApplication.getAppInstance().getUserCenterVo();
		// Both branches set the benefit entry to GONE, so it is hidden whenever a user center
		// object is held; with none, the layout's own visibility stands.
		if (userCenterVo!=null){
			//判断用户是否达人
			if (userCenterVo.getUserInfoVo().getIs_agent().equals("false")){
				//非达人也隐藏权益入口
				darenBenefitLayout.setVisibility(View.GONE);
			}else {
				//达人没有权益入口
				darenBenefitLayout.setVisibility(View.GONE);
			}

		}


	}

	/**
	 * 刷新钱包余额、K点的值
	 */
	private void refreshAmounts(){
		//从全局获取用户对象
		UserCenterVo userCenterVo = KKshopApplication.getAppInstance().getUserCenterVo();
		// When no user object or no user info is loaded, the update is skipped and the labels keep
		// whatever they showed before.
		if (null!=userCenterVo && null!=userCenterVo.getUserInfoVo()){
			// The wallet amount string is parsed as a double before formatting; if the formatted
			// text comes back empty, the label falls back to ¥0.00.
			String walltetAmount = AppUtils2.formatDouble(Double.valueOf(userCenterVo.getWallet_amount()));
			// 显示钱包中的余额
			accountSumValueText.setText("¥" + (TextUtils.isEmpty(walltetAmount) ? "0.00" : walltetAmount));
			// 显示 现在K点值
			kkMoneyValueText.setText(userCenterVo.getIntegral());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This only rereads the application's user center object and sends no request, so a new
		// balance or K点 value appears only once something else has updated that object.
		refreshAmounts();
	}

	/** 初始化界面 **/
	private void initViews(){
		couponLayout = (RelativeLayout)findViewById(R.id.my_wallet_coupon);
		coffeeVoucherLayout = (RelativeLayout)findViewById(R.id.my_wallet_coffee_voucher);
		accountSumLayout = (RelativeLayout)findViewById(R.id.my_wallet_account_sum);
		accountChargeLayout = (RelativeLayout)findViewById(R.id.my_wallet_account_charge);
		chargeTicketLayout = (RelativeLayout)findViewById(R.id.my_wallet_charge_ticket);
		kkMoneyLayout = (RelativeLayout)findViewById(R.id.my_wallet_k);
		backImageView = (ImageView)findViewById(R.id.my_wallet_back_imageview);
		backImageView.setOnClickListener(this);
		darenBenefitLayout = (RelativeLayout)findViewById(R.id.daren_benefit);
		darenBenefitLayout.setOnClickListener(this);

		couponLayout.setOnClickListener(this);
		coffeeVoucherLayout.setOnClickListener(this);
		accountSumLayout.setOnClickListener(this);
		accountChargeLayout.setOnClickListener(this);
		chargeTicketLayout.setOnClickListener(this);
		kkMoneyLayout.setOnClickListener(this);
		backImageView.setOnClickListener(this);


		// These two labels are the only views refreshAmounts writes to.
		accountSumValueText = (TextView)findViewById(R.id.my_wallet_account_sum_value);
		kkMoneyValueText = (TextView)findViewById(R.id.my_wallet_k_value);
	}

	@Override
	public void onViewClick(View v) {
		// Each id here matches a view that initViews gave this activity as its click listener; any
		// other id matches no case and nothing happens.
		switch (v.getId()){
			case R.id.my_wallet_back_imageview://点击返回按钮
				finish();
				break;
			case R.id.my_wallet_coupon://点击优惠券
				startActivity(new Intent(MyWalletActivity.this, CouponActivity.class));
				break;
			case R.id.my_wallet_coffee_voucher://点击购代币
				startActivity(new Intent(MyWalletActivity.this, ExchangeActivity.class));
				break;
			case R.id.my_wallet_account_sum://点击账户余额
				startActivity(new Intent(MyWalletActivity.this, AccountSumListActivity.class));
				break;
			case R.id.my_wallet_account_charge://点击账户充值
				startActivity(new Intent(MyWalletActivity.this, AccountSumChargeActivity.class));
				break;
			case R.id.my_wallet_charge_ticket://点击充值卡充
				startActivity(new Intent(MyWalletActivity.this, ChargeActivity.class));
				break;
			case R.id.my_wallet_k://点击K点
				startActivity(new Intent(MyWalletActivity.this, KKMoneyDetailActivity.class));
				break;
			case R.id.daren_benefit:
				startActivity(new Intent(MyWalletActivity.this, DaRenBenefitActivity.class));
				break;
		}
	}
}
