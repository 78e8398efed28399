/*
 * Resets a login password from a phone-number form: the user asks for a verification code, then
 * submits the code and a new password. Requests go through an ApiClient built with the inherited
 * handler, and handleMessage2 reads the replies by message.what. A 60-second CountDownTimer keeps
 * the code button disabled after a code request, and a status-0 code reply stops it early.
 * onDestroy and onDetachedFromWindow cancel the timer. The eye icon switches the password field
 * between hidden and visible and keeps the current state in its view tag.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.GetLoginPasswordParam;
import com.syrizo.kkshop.model.param.UserParam;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

/**
 * 忘记密码 重置密码
 */
public class ForgotPwdActivity extends BaseSwipeBackActivity {

	private EditText phoneEdit, codeEdit, pwdEdit;
	private Button changePwdButton;
	private ImageView ivBack;
	private ApiClient presenter;
	private GetLoginPasswordParam loginPasswordParam;
	private ImageView eyeImage;
	/**
	 * Ticks once a second for 60 s and shows whole seconds left, so a millisUntilFinished of 45300
	 * shows "45秒". It writes to getCodeText, which initViews sets, and it is only started from the
	 * getcode click.
	 */
	private CountDownTimer mCountDownTimer = new CountDownTimer(1000 * 60,
			1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			getCodeText.setEnabled(false);
			getCodeText.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			getCodeText.setEnabled(true);
			getCodeText.setText("发送验证码");
		}
	};
	TextView getCodeText;

	public ForgotPwdActivity() {
		// references the hotfix hack class so it is loaded together with this class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.forgot_pwd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replies to requests sent through this client are read in handleMessage2 by message.what.
		presenter = new ApiClient(this, handler);
		initViews();
		// One param object is created here and refilled on every submit in the changepwd branch.
		loginPasswordParam = new GetLoginPasswordParam();
	}

	private void initViews() {
		ivBack = (ImageView) findViewById(R.id.imgbcak);
		phoneEdit = (EditText) findViewById(R.id.userphone);
		codeEdit = (EditText) findViewById(R.id.msg);
		pwdEdit = (EditText) findViewById(R.id.pwd);
		getCodeText = (TextView) findViewById(R.id.getcode);
		changePwdButton = (Button) findViewById(R.id.changepwd);
		eyeImage = (ImageView) findViewById(R.id.show_eye);

		eyeImage.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		getCodeText.setOnClickListener(this);
		changePwdButton.setOnClickListener(this);

	}

	@Override
	public void handleMessage2(Message message) {
		// Each reply clears the loading indicator, including code-request replies that never
		// called showLoading.
		hideLoading();
		switch (message.what) {
		case 0:
			Toast.makeText(this,
					getResources().getString(R.string.server_data_error),
					Toast.LENGTH_SHORT).show();
			break;
		case 505:
			Toast.makeText(this,
					getResources().getString(R.string.no_net_work),
					Toast.LENGTH_SHORT).show();
			break;
		case 113: { // 发送验证码

			CommonVo commonVo = (CommonVo) message.obj;
			// A status-0 code reply shows the server message, re-enables the button and cancels
			// the countdown so the user can ask again at once. Any other status leaves the
			// countdown running.
			if (commonVo != null && commonVo.getStatus() == 0) {
				Toast.makeText(this, commonVo.getMessage(), Toast.LENGTH_SHORT)
						.show();
				getCodeText.setEnabled(true);
				getCodeText.setText("发送验证码");
				if (mCountDownTimer != null)
					mCountDownTimer.cancel();
			}

			break;
		}
		case 115: {// 修改密码
			CommonVo commonVo = (CommonVo) message.obj;
			// Status 1 shows success and closes the screen. Status 0 shows the server message, or
			// a fallback text when that message is empty. Other statuses show nothing.
			if (commonVo != null && commonVo.getStatus() == 1) {
				Toast.makeText(this, "密码重置成功", Toast.LENGTH_SHORT).show();
				finish();
			}
			if (commonVo != null && commonVo.getStatus() == 0) {
				if (!TextUtils.isEmpty(commonVo.getMessage())) {
					ToastUtil.show(this, commonVo.getMessage());
				} else {
					ToastUtil.show(this, "密码重置失败");
				}
			}

			break;
		}
		default:
			break;
		}

	}

	@Override
	public void onViewClick(View v) {

		switch (v.getId()) {
		case R.id.imgbcak:
			finish();
			break;

		case R.id.getcode: {
			// Only emptiness of the trimmed number is checked. The countdown starts before the
			// request goes out, and the button stays disabled until the timer finishes or a
			// status-0 reply re-enables it.
			if (phoneEdit.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			} else {
				UserParam userParam = new UserParam();
				userParam.setUser_phone(phoneEdit.getText().toString().trim());
				mCountDownTimer.start();
				presenter.sendResetPasswordSms(userParam);
				getCodeText.setEnabled(false);
			}
			break;
		}
		case R.id.show_eye: {
			// A missing or false tag means the password is hidden. The first tap therefore takes
			// the else branch, shows the password and sets the tag to true, and the next tap hides
			// it again.
			if (v.getTag() != null
					&& Boolean.parseBoolean(v.getTag().toString())) {

				pwdEdit
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				v.setTag(false);
				eyeImage.setImageResource(R.drawable.hide_eye);
			} else {
				pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				v.setTag(true);
				eyeImage.setImageResource(R.drawable.show_eye);
			}
			// Moves the cursor after the last character once the input type has changed.
			Editable etest = pwdEdit.getText();
			Selection.setSelection(etest, etest.length());

			break;
		}
		case R.id.changepwd:
			// The empty-field checks run first, then the 6-16 length check. The single password
			// box fills both the new and the repeated password fields of the param.
			if (validateInput()) {
				if (!AppUtils2.isValidPasswordLength(pwdEdit.getText()
						.toString().trim())) {
					ToastUtil.show(this, "请输入6-16位密码");
					break;
				}
				loginPasswordParam.setPhone(phoneEdit.getText().toString()
						.trim());
				loginPasswordParam
						.setCode(codeEdit.getText().toString().trim());
				loginPasswordParam.setNew_password(pwdEdit.getText().toString()
						.trim());
				loginPasswordParam.setAnew_password(pwdEdit.getText()
						.toString().trim());

				presenter.retrieveLoginPassword(loginPasswordParam);
				showLoading();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Checks phone, then code, then password, and toasts only the first empty one. Values are
	 * trimmed, so a field holding only whitespace counts as empty.
	 */
	private boolean validateInput() {
		if (phoneEdit.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			return false;
		} else if (codeEdit.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			return false;
		} else if (pwdEdit.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入新的登录密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops ticks from touching the views after the screen is destroyed.
		if (mCountDownTimer != null)
			mCountDownTimer.cancel();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mCountDownTimer != null)
			mCountDownTimer.cancel();
	}

}
