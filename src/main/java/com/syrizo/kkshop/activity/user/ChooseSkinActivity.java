/*
 * Shows the skin-tone choices fetched by presenter.getSkinList(1) in a list, with the caller's
 * default_skin extra passed to the adapter, and reports the chosen value when leaving. In
 * handleMessage2, reply 100 fills the list and reply 121 carries the result of a skin change. A
 * failure either shows the error view, whose retry fetches again, or shows a toast. Item clicks go
 * to SkinItemClickListener, and the changed flag decides how the screen is left. With changed at 1
 * it finishes with the value at selectedIndex as the "skin" extra; otherwise the back key and the
 * back image both ask for confirmation first.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.SkinAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.ModifySkinParam;
import com.syrizo.kkshop.model.user.SkinVo;
import com.syrizo.kkshop.model.user.UserCenterVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 我的 人的肤色选择
 */
public class ChooseSkinActivity extends BaseSwipeBackActivity {
	private ListView listView;
	private ImageView backButton13;
	SkinAdapter skinAdapter;
	/**
	 * Indexed by selectedIndex both when a change succeeds and when the result is sent back.
	 */
	List<SkinVo> skinList;
	ApiClient presenter;
	ModifySkinParam modifyParam;
	// 肤色选择
	int selectedIndex = 0;
	// default skin
	String defaultSkin = "";
	// 0 未改变 1 改变过
	int changed = 0;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_choose_skin;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new ApiClient(this, handler);
		listView = (ListView) findViewById(R.id.choose_skin_listview);
		backButton13 = (ImageView) findViewById(R.id.choose_skin_back_imageview);
		backButton13.setOnClickListener(this);
		showLoading();
		// Null when the caller passed no default_skin extra; it is passed unchanged to
		// SkinAdapter.
		defaultSkin = this.getIntent().getStringExtra("default_skin");
		presenter.getSkinList(1);
		listView.setOnItemClickListener(new SkinItemClickListener(this));
	}

	@Override
	protected void onRetry() {
		presenter.getSkinList(1);
		showLoading();
	}

	@Override
	public void handleMessage2(Message msg) {
		hideLoading();
		hideErrorView();
		switch (msg.what) {
		case 0:// 服务器数据错误
			// changed at 0 means no change is pending, so the failure belongs to the list load and
			// shows the error view. Otherwise it belongs to a change: a toast is shown and changed
			// is reset to 0, so leaving then asks for confirmation.
			if (changed == 0) {
				showErrorView();
				return;
			}
			changed = 0;
			ToastUtil.show(ChooseSkinActivity.this,
					getResources().getString(R.string.server_data_error));
			break;
		case 505:// 没有网络
			if (changed == 0) {
				showErrorView();
				return;
			}
			changed = 0;
			ToastUtil.show(ChooseSkinActivity.this,
					getResources().getString(R.string.no_net_work));
			break;

		// 请求肤色数据成功
		case 100:
			skinList = (ArrayList<SkinVo>) msg.obj;
			// A null or empty list is handled like a failure and shows the error view.
			if (AppUtils2.isListEmpty(skinList)) {
				showErrorView();
				return;
			}
			skinAdapter = new SkinAdapter(this, skinList, defaultSkin);
			listView.setAdapter(skinAdapter);
			break;
		case 121:
			CommonVo commonVo = (CommonVo) msg.obj;
			// 修改成功
			if (commonVo.getStatus() == 1) {
				// Only the cached user info is updated here, with the value at selectedIndex; the
				// caller gets the value when the screen is left.
				UserCenterVo userCenterVo = KKshopApplication.getInstance()
						.getUserCenterVo();
				if (userCenterVo != null && userCenterVo.getUserInfoVo() != null) {
					userCenterVo.getUserInfoVo().setSkin(
							skinList.get(selectedIndex).getValue());
				}
			} else {
				// 修改失败， 显示服务器数据错误
				changed = 0;
				ToastUtil.show(ChooseSkinActivity.this,
						getResources().getString(R.string.server_data_error));
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat count check makes a held-down back key ask only once. The back key is
		// consumed here, so the default back handling does not follow.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getRepeatCount() == 0) {
				exitWithConfirm();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.choose_skin_back_imageview:// 返回
			this.exitWithConfirm();
			break;
		}
	}

	private void exitWithConfirm() {
		if (changed != 1) {
			// 没改变，显示是否选择离开dialog
			SpannableString msgSpanStr = new SpannableString("是否放弃选择？");
			// The title is sized 14 dp over its whole text, because the span's second argument
			// marks the size as density-independent.
			msgSpanStr.setSpan(new AbsoluteSizeSpan(14, true), 0,
					msgSpanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			final MaterialDialog mMaterialDialog = new MaterialDialog(this);
			mMaterialDialog.setTitle(msgSpanStr);
			mMaterialDialog
					.setPositiveButton("确定", new ClearSkinClickListener(this, mMaterialDialog))
					.setNegativeButton("取消",
							new DismissDialogClickListener2(this,
									mMaterialDialog));
			mMaterialDialog.show();
		} else {
			// 改变过，带结果返回
			Intent intent = new Intent();
			// 如果数据存在
			if (!AppUtils2.isListEmpty(skinList)) {
				// With a list present, the value at selectedIndex is returned; a null or empty
				// list returns an empty string, still with RESULT_OK.
				intent.putExtra("skin", skinList.get(selectedIndex).getValue());
			} else {
				intent.putExtra("skin", "");
			}
			setResult(RESULT_OK, intent);
			this.finish();
		}
	}

}
