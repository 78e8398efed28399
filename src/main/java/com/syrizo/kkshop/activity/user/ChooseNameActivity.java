/*
 * Edits the user's nickname. The field opens with the cached nickname, the cursor at its end and
 * the soft keyboard up, and save sends the trimmed text through presenter.modifyInfo. In
 * handleMessage2, reply 119 with status 1 returns the name to the caller as the "name" extra with
 * RESULT_OK and writes it into the cached user info. Any other status, a server error or no
 * network shows a toast and keeps the screen open.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.ModifyInfoParam;
import com.syrizo.kkshop.model.user.UserCenterVo;
import com.syrizo.kkshop.util.ToastUtil;

/**
 * 昵称修改界面
 */
public class ChooseNameActivity extends BaseSwipeBackActivity {
	/* UI */
	private TextView quitTextView;
	private TextView saveTextView;
	EditText nameEditText;
	ImageView clearButton;
	/* Data */
	private ApiClient presenter;
	private ModifyInfoParam modifyParam;
	private LinearLayout coverLayout;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_choose_name;
	}

	@Override
	public void handleMessage2(Message msg) {
		hideLoading();
		switch (msg.what) {
		case 0:// 服务器数据错误
			ToastUtil.show(ChooseNameActivity.this,
					getResources().getString(R.string.server_data_error));
			break;
		case 505:// 没有网路
			ToastUtil.show(ChooseNameActivity.this,
					getResources().getString(R.string.no_net_work));
			break;
		case 119:
			CommonVo commonVo1 = (CommonVo) msg.obj;
			// On success, the result extra and the cached nickname both carry the trimmed
			// name.
			if (commonVo1.getStatus() == 1) {
				Intent intent = new Intent();
				intent.putExtra("name", nameEditText.getText().toString().trim());
				setResult(RESULT_OK, intent);
				// finish does not return, so the cache update below still runs after it.
				this.finish();
				
				UserCenterVo userCenterVo = KKshopApplication.getInstance()
						.getUserCenterVo();
				if (userCenterVo != null && userCenterVo.getUserInfoVo() != null) {
					userCenterVo.getUserInfoVo().setNickname(
							nameEditText.getText().toString().trim());
				}

			} else {
				ToastUtil
						.show(this,
								TextUtils
										.isEmpty(commonVo1.getMessage()) ? getResources()
										.getString(R.string.server_data_error)
										: commonVo1.getMessage());
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initTextWatcher();
		UserCenterVo userCenterVo = KKshopApplication.getInstance()
				.getUserCenterVo();
		// The cached user center, its user info and the nickname are read with no null checks, so
		// all three must be set before this screen opens. setSelection at the nickname's length
		// puts the cursor after the last character, for example at 4 for a four-letter name.
		nameEditText.setText(userCenterVo.getUserInfoVo().getNickname());
		nameEditText.setSelection(userCenterVo.getUserInfoVo().getNickname()
				.length());
		nameEditText.setFocusable(true);
		nameEditText.setFocusableInTouchMode(true);
		nameEditText.requestFocus();
		// Focus is taken before the keyboard is shown, so the keyboard opens for this field.
		ChooseNameActivity.showKeyboard(nameEditText);
		presenter = new ApiClient(this, handler);
		// One param object is reused for every save; only its nickname is set before each request.
		modifyParam = new ModifyInfoParam();
	}

	// 弹出软键盘
	public static void showKeyboard(final EditText editText) {
		((InputMethodManager) editText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).showSoftInput(editText,
				InputMethodManager.SHOW_FORCED);
	}

	private void initTextWatcher() {
		nameEditText.addTextChangedListener(new ClearButtonWatcher(this));
	}

	private void initViews() {
		quitTextView = (TextView) findViewById(R.id.choose_name_quit);
		saveTextView = (TextView) findViewById(R.id.choose_name_save);
		nameEditText = (EditText) findViewById(R.id.choose_input_name_edittext);
		clearButton = (ImageView) findViewById(R.id.choose_name_clear_button);
		clearButton.setOnClickListener(this);
		quitTextView.setOnClickListener(this);
		saveTextView.setOnClickListener(this);
		coverLayout = (LinearLayout) findViewById(R.id.vg_cover);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.choose_name_quit:
			this.finish();
			break;
		case R.id.choose_name_save:// 保存昵称
			// Whitespace-only input, such as three spaces, trims to empty, so a toast is shown and
			// no request is sent.
			if ("".equals(nameEditText.getText().toString().trim())) {
				ToastUtil.show(this, "请输入昵称");
				return;
			}

			modifyParam.setNickname(nameEditText.getText().toString().trim());
			presenter.modifyInfo(modifyParam);
			break;
		case R.id.choose_name_clear_button:// 清除EditText
			// Clearing the text also fires the text watcher added in initTextWatcher.
			nameEditText.setText("");
			break;
		}
	}
}
