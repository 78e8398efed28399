/*
 * Lets the logged-in user activate a VIP card with a card number and password, or send a reset
 * request. Each click records requestType and fills the matching param object, so onRetry can
 * resend that same request. Replies arrive in handleMessage2. A successful activation marks the
 * cached login as group "1", passes the success text from the launching intent on to
 * VipCardActiveSuccessActivity, and closes this screen.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.VipCardActiveParam;
import com.syrizo.kkshop.model.param.VipResetParam;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.ToastUtil;

public class VipCardActiveActivity extends BaseSwipeBackActivity implements View.OnClickListener{


	private ApiClient presenter;
	private ImageView backButton;

	private Button activateButton;
	private EditText cardNumberInput;
	private EditText passwordInput;
	private TextView resetText;
	private VipCardActiveParam activeParam;
	private VipResetParam resetParam;
	/**
	 * Taken from the "active_success" extra. VipCardActivity adds that extra only when it has a
	 * non-empty message, so this can be null.
	 */
	private String successMsg = "";
	/**
	 * -1 means no request has been made yet, 0 means activation and 1 means reset. onRetry acts
	 * only on 0 or 1.
	 */
	private int requestType = -1;

	@Override
	protected int getLayoutResource() {
		return R.layout.vip_card_active;
	}

	@Override
	public void handleMessage2(Message msg) {
		hideLoading();
		switch (msg.what){
			case 0:
				Toast.makeText(this, getResources().getString(R.string.server_data_error),Toast.LENGTH_SHORT).show();
				break;
			case 505:
				Toast.makeText(this, getResources().getString(R.string.no_net_work),Toast.LENGTH_SHORT).show();
				break;
			case 102:
				CommonVo activeResult = (CommonVo) msg.obj;
				// A status of 0 shows the server's message, or a fallback when the message is
				// empty. Any status other than 0 or 1 shows nothing.
				if(activeResult.getStatus() == 0){//激活失败
					if(!activeResult.getMessage().equals(""))
						Toast.makeText(this, activeResult.getMessage(), Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(this, "激活失败", Toast.LENGTH_SHORT).show();
				}
				if(activeResult.getStatus() == 1){//激活成功
					// The in-memory login is marked as group "1". When VipCardActivity resumes,
					// its onResume sees this and finishes.
					UserLoginVo uservo =	KKshopApplication.getAppInstance().getUserLoginVo();
					if(uservo != null)
					uservo.setGroup_id("1");
					Toast.makeText(this, "激活成功", Toast.LENGTH_SHORT).show();
					Intent i = new Intent();
					i.putExtra("success_msg", successMsg);
					i.setClass(this,VipCardActiveSuccessActivity.class);
					startActivity(i);
					finish();
				}
				break;
			case 104:
				CommonVo resetResult = (CommonVo) msg.obj;
				// Handled the same way as activation: 0 shows the server message or a fallback,
				// and 1 shows a toast. The screen stays open in both cases.
				if(resetResult.getStatus() == 0){//重置失败
					if(!resetResult.getMessage().equals(""))
						Toast.makeText(this, resetResult.getMessage(), Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(this, "重置失败", Toast.LENGTH_SHORT).show();
				}
				if(resetResult.getStatus() == 1){//重置成功
					Toast.makeText(this, "重置成功", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	/**
	 * Resends the last request with the param object as it was, so activation uses the trimmed
	 * inputs saved at click time.
	 */
	@Override
	protected void onRetry() {
        if(requestType == 0)
        	presenter.activateVipCard(activeParam);
		if(requestType ==1)
			presenter.cancelVipCard(resetParam);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new ApiClient(this, handler);
		initViews();
		successMsg = getIntent().getStringExtra("active_success");
		activeParam = new VipCardActiveParam();
		resetParam = new VipResetParam();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imgbcak);
		activateButton = (Button) findViewById(R.id.vip_active);
		backButton.setOnClickListener(this);
		activateButton.setOnClickListener(this);
		cardNumberInput = (EditText) findViewById(R.id.vip_active_num);
		passwordInput = (EditText) findViewById(R.id.vip_active_pwd);
		resetText = (TextView) findViewById(R.id.active_reset);
		resetText.setOnClickListener(this);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.imgbcak:
			finish();
			break;
		// The reset request sends no card fields; only the reset flag "1" is set.
		case R.id.active_reset:
			showLoading();
			requestType = 1;
			resetParam.setReset("1");
			presenter.cancelVipCard(resetParam);
			break;
		case R.id.vip_active:
			// Both fields are trimmed first, so input that is only whitespace is refused before
			// any loading view or request.
			if(TextUtils.isEmpty(cardNumberInput.getText().toString().trim()) || TextUtils.isEmpty(passwordInput.getText().toString().trim())){
				ToastUtil.showToast(this,"卡号或密码不能为空");
			}else{
				showLoading();
				requestType = 0;
				activeParam.setCode(cardNumberInput.getText().toString().trim());
				activeParam.setPassword(passwordInput.getText().toString().trim());
				presenter.activateVipCard(activeParam);
			}
			break;
			default:
				break;
		}
	}
}
