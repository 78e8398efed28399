/*
 * Shows the amount and order number of a submitted top-up, taken from the ChargeAccountVo that the
 * charge screen passes as the extra chargeAccountVo. The back and charge-again buttons both just
 * finish this screen. The go-shopping button posts the string "BackToHome" on the default EventBus
 * and leaves this screen open.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.model.user.ChargeAccountVo;

import de.greenrobot.event.EventBus;

/**
 * @ClassName: AccountSumChargeSuccessActivity
 * @Description: 充值 提交订单成功
 */
public class AccountSumChargeSuccessActivity extends BaseSwipeBackActivity{
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_account_sum_charge_success;
	}
	
	private Button gotoBuyButton;
	private Button chargeAgainButton;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		ChargeAccountVo chargeAccountVo = (ChargeAccountVo) getIntent().getSerializableExtra("chargeAccountVo");

		// Without the extra, both labels keep whatever text the layout gives them.
		if(chargeAccountVo != null){
			showChargeInfo(chargeAccountVo);
		}
	}

	private void showChargeInfo(ChargeAccountVo vo) {
		// The amount is shown exactly as the server string, with no formatting.
		valueView.setText(vo.getAccount());
		numberView.setText(vo.getOrder_no());
	}

	private TextView valueView;
	private TextView numberView;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.account_charge_success_back_imageview);
		gotoBuyButton = (Button) findViewById(R.id.account_charge_success_goto_buy);
		chargeAgainButton = (Button) findViewById(R.id.account_charge_success_charge_again);
		
		backButton.setOnClickListener(this);
		gotoBuyButton.setOnClickListener(this);
		chargeAgainButton.setOnClickListener(this);
		
		valueView = (TextView) findViewById(R.id.account_charge_success_value);
		numberView = (TextView) findViewById(R.id.account_charge_success_number);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.account_charge_success_back_imageview:
			finish();
			break;
		case R.id.account_charge_success_goto_buy:
			EventBus.getDefault().post("BackToHome");
			break;
		case R.id.account_charge_success_charge_again:
			finish();
			break;
		default:
			break;
		}
	}

}
