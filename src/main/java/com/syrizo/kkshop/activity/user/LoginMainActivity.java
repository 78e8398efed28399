/*
 * Signs a user in by phone number and password. login validates the two fields and sends a
 * UserParam through ApiClient. The reply reaches handleMessage2, where code 158 with status "1"
 * does the following: it stores the UserLoginVo in the application, saves the phone number in the
 * CurrentStoreId preferences so initViews can prefill it next time, starts the screen named by the
 * goto_type extra, finishes, and posts the login object on EventBus. The social icons only set
 * AppConfig.cityName and open ShareActivity. The back key returns result code 11 to the caller.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ShareActivity;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.social.ChoicePicActivity;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.param.UserParam;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.ui.MessageToast;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.crypto.CryptoUtil;

import de.greenrobot.event.EventBus;

public class LoginMainActivity extends BaseSwipeBackActivity {
	private ImageView backImageView;
	private TextView registerTextView;
	private TextView forgetPwdTextView;
	private ImageView qqImageView;
	private ImageView wxImageView;
	private ImageView weiboImageView;
	private Button loginButton;
	private EditText phoneEditText;
	private EditText passwordEditText;
	private MessageToast toast;
	private ApiClient presenter;
	/**
	 * 用来标记跳转类型，从哪个界面跳转到登陆界面
	 */
	private String gotoType ;	
	/**
	 * Passed on to the screen opened after login; its meaning depends on goto_type.
	 */
	private String type;
	private String linkUrl;
	private String adsTitle;
	@Override
	protected int getLayoutResource() {
		return R.layout.person_login;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		toast = new MessageToast(this);
		presenter = new ApiClient(this,handler);
		// All extras are read once here and are only used after a successful login reply.
		gotoType = getIntent().getStringExtra("goto_type");
		type = getIntent().getStringExtra("type");
		linkUrl = getIntent().getStringExtra("");
		adsTitle = getIntent().getStringExtra("ads_title");
		initViews();

	}

	private void initViews() {
		backImageView = (ImageView) findViewById(R.id.imgbcak);
		registerTextView = (TextView) findViewById(R.id.register);
		forgetPwdTextView = (TextView) findViewById(R.id.forgetpwd);
		qqImageView = (ImageView) findViewById(R.id.qqimg);
		wxImageView = (ImageView) findViewById(R.id.wximg);
		weiboImageView = (ImageView) findViewById(R.id.xlimg);
		loginButton = (Button) findViewById(R.id.loginbt);
		
		phoneEditText = (EditText) findViewById(R.id.user_phone);
		passwordEditText = (EditText) findViewById(R.id.pwd);
		
		backImageView.setOnClickListener(this);
		forgetPwdTextView.setOnClickListener(this);
		registerTextView.setOnClickListener(this);
		qqImageView.setOnClickListener(this);
		wxImageView.setOnClickListener(this);
		weiboImageView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
		SharedPreferences sharedPreferences = getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
		// The phone number saved by the last successful login is prefilled, with the cursor placed
		// after it; when none is saved the field stays empty.
		String userPhone = sharedPreferences.getString("user_phone", "");
		if("".equals(userPhone)){
			phoneEditText.setText("");
			phoneEditText.setSelection(0);
		}else{
			phoneEditText.setText(userPhone);
			phoneEditText.setSelection(userPhone.length());
		}
		passwordEditText.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Unspecified, search and done keyboard actions submit the form; returning false
				// leaves the event unconsumed, so the default editor handling still runs.
				if((actionId==EditorInfo.IME_ACTION_UNSPECIFIED||actionId==EditorInfo.IME_ACTION_SEARCH||actionId==EditorInfo.IME_ACTION_DONE)){
					login();
				}
				return false;
			}
		});
		
	}
	
	public void login(){
		String phone = phoneEditText.getText().toString();
		String password = passwordEditText.getText().toString();
		// The parameter is filled before validation but is only sent once all three checks pass.
		UserParam param = new UserParam();
		param.setUser_pwd(password);
		param.setUser_phone(phone);
		// Checks run in order and stop at the first failure: empty phone, empty password, then
		// length. Only the length is tested, so a 10-character entry is rejected and any
		// 11-character one is sent.
		if ("".equals(phone)) {
			showToast("请输入手机号");
			return;
		}
		
		if ("".equals(password)) {
			showToast("");
			return;
		}
		
		if (phone.length() != 11) {
			showToast("请输入正确的手机号码");
			return;
		}
		// The loading view stays up until handleMessage2 hides it, which it does for every reply
		// code.
		showLoading();
		presenter.login(param);
	}

	@Override
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.imgbcak:
			finish();
			break;
		case R.id.register:
			startActivity(new Intent().setClass(LoginMainActivity.this, RegisterActivity.class));
			break;
		case R.id.loginbt:
			login();
			break;	
		case R.id.forgetpwd:
			startActivity(new Intent().setClass(LoginMainActivity.this, ForgotPwdActivity.class));
			break;
		case R.id.wximg:
			// The three social icons differ only in the value written to the shared
			// AppConfig.cityName before ShareActivity opens.
			AppConfig.cityName="";
			startActivity(new Intent().setClass(LoginMainActivity.this, ShareActivity.class));

			break;
		case R.id.qqimg:
			AppConfig.cityName="QQ";
			startActivity(new Intent().setClass(LoginMainActivity.this, ShareActivity.class));
			break;
		case R.id.xlimg:
			AppConfig.cityName="";
			startActivity(new Intent().setClass(LoginMainActivity.this, ShareActivity.class));
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here: result 11 with the original intent goes to the caller instead of
		// the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 销毁登录界面
			setResult(11, getIntent());
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void showToast(String msg) {
		toast.show(msg);
	}
	
	@Override
	public void handleMessage2(Message msg) {
		hideLoading();
		switch (msg.what) {

		case 158:
			UserLoginVo mUserLoginVo = (UserLoginVo) msg.obj;
			// The server's message is shown for every 158 reply, whether or not the login
			// succeeded.
			Toast.makeText(this, mUserLoginVo.getMessage(), Toast.LENGTH_SHORT).show();
			// Only status "1" counts as success; any other status leaves the screen open for
			// another attempt.
			if(mUserLoginVo.getStatus().equals("1")){
				KKshopApplication.getAppInstance().setUserLoginVo(mUserLoginVo);
				presenter.addSwitch();
				String message = CryptoUtil.encrypt("", passwordEditText.getText().toString(), 256);
				SharedPreferences sharedPreferences = getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("user_phone", phoneEditText.getText().toString());
				editor.putString("", message);
				// commit writes the preferences synchronously, before any navigation starts.
				editor.commit();
				AppConfig.debugMode=true;
				// Without a goto_type extra the screen just closes; with one, the matching screen
				// is started first.
				if(!TextUtils.isEmpty(gotoType)){
					Intent intent = new Intent();
					//在这里接收到type，说明是当前界面是被其他界面跳转的
					if(gotoType.equals("goto_ReleaseStrategy")){
						startActivity(new Intent(this, ChoicePicActivity.class));
					}else if(gotoType.equals("jpush_toMessage")){
						intent.setClass(this, MessageActivityV2.class);
						// The type extra carries different data per target: it is sent as "type"
						// to the message screen and as "order_no" to the logistics and group-order
						// confirmation screens.
						intent.putExtra("type",type);
						startActivity(intent);
					}else if(gotoType.equals("jpush_toLogistics")){
						intent.setClass(this, GoodsLogisticActivity.class);
						intent.putExtra("order_no",type);
						startActivity(intent);
					}else if(gotoType.equals("")){
						CarouselVo carouselVo = new CarouselVo();
						carouselVo.setLink(linkUrl);
						carouselVo.setTitle(adsTitle);
						carouselVo.setJpushType(true);
						AppUtils2.openCarouselLink(this,carouselVo);
					}else if(gotoType.equals("jpush_to_goodcomfirmactivity")){
						intent.setClass(this, GoodsConfirmActivity.class);
						intent.putExtra("is_group_order",true);
						intent.putExtra("order_no",type);
						startActivity(intent);
					}
				}
				
				// The screen finishes first and the UserLoginVo is posted afterwards, so EventBus
				// subscribers learn of the new session.
				finish();
				EventBus.getDefault().post(mUserLoginVo);
			}
			break;

		case 505:
			// 505 and 0 only show a toast; the form keeps its input so the user can try again.
			Toast.makeText(this, getResources().getString(R.string.no_net_work), Toast.LENGTH_SHORT).show();
			break;

		case 0:
			Toast.makeText(this, getResources().getString(R.string.server_data_error), Toast.LENGTH_SHORT).show();
			break;
		}
	}




}
