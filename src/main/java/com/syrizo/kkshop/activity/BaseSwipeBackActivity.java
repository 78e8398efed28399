/*
 * Base screen built on the swipe-back library: onCreate sets the layout, registers with EventBus,
 * finds the optional back button, title and error stub, and takes the swipe layout from the
 * library. It also writes static AppConfig values and the application's user state into the
 * instance bundle and reads them back on restore. A "BackToHome" event closes every such screen
 * except MainActivity. The loading dialog is rebuilt after each hide, and image-cache cleanup on
 * destroy can be switched off with setSkipCleanup.
 */
package com.syrizo.kkshop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.entity.UserInfo;
import com.syrizo.kkshop.model.user.UserCenterVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.LoadingDialog;
import com.syrizo.kkshop.util.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * Base class for all activities that support {@link SwipeBackActivity}.
 * 
 */

public abstract class BaseSwipeBackActivity extends SwipeBackActivity implements View.OnClickListener {
	/**
	 * Guards inflateContentView so the layout swap runs at most once.
	 */
	protected boolean contentInflated = false;

	protected int getLayoutOverride() {
		return 0;
	}

	/** 处理消息 */
	public SwipeBackActivityHandler handler = new SwipeBackActivityHandler(this);

	/**
	 * Weakly holds the activity so pending messages don't keep it alive; clearRef null-checks, so
	 * calling it again is harmless.
	 */
	public static class SwipeBackActivityHandler extends Handler {
		WeakReference<BaseSwipeBackActivity> activityRef;

		public SwipeBackActivityHandler(BaseSwipeBackActivity activity) {
			activityRef = new WeakReference<BaseSwipeBackActivity>(activity);
		}

		public void handleMessage(Message msg) {
			if (activityRef != null && activityRef.get() != null) {
				activityRef.get().handleMessage2(msg);
			}
		}

		public void clearRef() {
			if (activityRef != null) {
				activityRef.clear();
				activityRef = null;
			}
		}

	}

	public void handleMessage2(Message msg) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// A positive override takes precedence over getLayoutResource; the default 0 means none.
		if (getLayoutOverride() > 0)
			setContentView(getLayoutOverride());
		else
			setContentView(getLayoutResource());
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		swipeBackLayout = getSwipeBackLayout();
		swipeBackHelper = new SwipeBackActivityHelper(this);
		swipeBackHelper.a();
		if (backButton != null) {
			backButton.setOnClickListener(new SwipeBackBackClickListener(this));
		}
		errorStub = (ViewStub) findViewById(R.id.vs_error);
		loadingDialog = new LoadingDialog(this, "");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Each value goes under a fixed key that onRestoreInstanceState reads back with the same
		// key and type, so a key changed on one side must change on the other.
		outState.putBoolean("isLogin", AppConfig.debugMode);
		outState.putSerializable("userVo", AppConfig.storeInfo);
		outState.putDouble("map_x", AppConfig.defaultLongitude);
		outState.putDouble("map_y", AppConfig.defaultLatitude);
		outState.putInt("mScreenWidth", AppConfig.pageIndex);
		outState.putInt("mScreenHeight", AppConfig.pageSize);
		outState.putString("token", KKshopApplication.getInstance().getPushAlias());
		outState.putSerializable("userCenterVo", KKshopApplication.getInstance().getUserCenterVo());
		outState.putSerializable("userLoginVo", KKshopApplication.getInstance().getUserLoginVo());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Copies the saved values back into the static AppConfig fields and the application
		// object, so state held outside this activity returns along with it.
		if (savedInstanceState != null) {
			AppConfig.debugMode = savedInstanceState.getBoolean("isLogin");
			AppConfig.storeInfo = (UserInfo) savedInstanceState.getSerializable("userVo");
			AppConfig.defaultLongitude = savedInstanceState.getDouble("map_x");
			AppConfig.defaultLatitude = savedInstanceState.getDouble("map_y");
			AppConfig.pageIndex = savedInstanceState.getInt("mScreenWidth");
			AppConfig.pageSize = savedInstanceState.getInt("mScreenHeight");
			KKshopApplication.getInstance().setPushAlias(savedInstanceState.getString("token"));
			KKshopApplication.getInstance().setUserLoginVo((UserLoginVo) savedInstanceState.getSerializable("userLoginVo"));
			KKshopApplication.getInstance().setUserCenterVo((UserCenterVo) savedInstanceState.getSerializable("userCenterVo"));
		}
	}

	private LoadingDialog loadingDialog;

	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, "");
		}
		loadingDialog.show();
	}

	/**
	 * Dismisses, stops the animation and drops the dialog, so the next showLoading builds a new
	 * one.
	 */
	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog.stopAnimation();
			loadingDialog = null;
		}
	}

	protected abstract int getLayoutResource();

	protected void inflateContentView() {
		if (getLayoutResource() > 0 && !contentInflated) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(getLayoutResource(), null);

			// The new view is appended beside the one set in onCreate; removing child 0 drops that
			// one, so the new layout replaces it before views are looked up again.
			addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			ViewGroup tmp = (ViewGroup) findViewById(android.R.id.content);
			tmp.removeViewAt(0);
			backButton = (ImageView) findViewById(R.id.iv_back);
			titleView = (TextView) findViewById(R.id.tv_title);
			swipeBackLayout = getSwipeBackLayout();
			if (backButton != null) {
				backButton.setOnClickListener(new BackClickListener2(this));
			}
			errorStub = (ViewStub) findViewById(R.id.vs_error);
			// Reapplies the title stored by setTitle to the new title view.
			if (!TextUtils.isEmpty(pendingTitle))
				setTitle(pendingTitle);
			contentInflated = true;
		} else if (contentInflated) {
		}

	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Unregistering pairs with the register in onCreate; clearing the handler drops messages
		// still queued.
		hideLoading();
		if (handler != null)
			handler.clearRef();
		// After setSkipCleanup(true) the ImageLoader keeps running and its memory cache stays
		// intact when this screen closes.
		if (!skipCleanup) {
			// 释放图片显存并回收Bitmap
			ImageLoader.getInstance().stop();
			ImageLoader.getInstance().clearMemoryCache();
			System.gc();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	private SwipeBackLayout swipeBackLayout;
	private SwipeBackActivityHelper swipeBackHelper;

	private ImageView backButton;
	protected TextView titleView;
	protected RelativeLayout errorLayout;
	protected ViewStub errorStub;

	private String pendingTitle;

	/**
	 * Stores the title only when a title view exists, for inflateContentView to reapply.
	 */
	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
			pendingTitle = title;
		}
	}

	public void showErrorView() {
		// The stub can inflate only once: the first call inflates it and wires the retry click,
		// and later calls just show the layout.
		if (errorLayout == null && errorStub != null) {
			errorStub.inflate();
			errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
			errorLayout.setOnClickListener(new SwipeBackClickListener(this));
		} else if (errorLayout != null) {
			errorLayout.setVisibility(View.VISIBLE);
		}
	}

	protected void hideErrorView() {
		if (errorLayout != null) {
			errorLayout.setVisibility(View.GONE);
		}
	}

	protected void onRetry() {

	}

	private boolean skipCleanup;

	@Subscribe
	public void onEventMainThread(String strEvent) {
		// Every registered instance gets the event, so one "BackToHome" post finishes all open
		// screens of this kind except MainActivity.
		if (strEvent.equals("BackToHome") && !(this instanceof MainActivity)) {
			this.finish();
		}
	}

	public void setSkipCleanup(boolean skipCleanup) {
		this.skipCleanup = skipCleanup;
	}

	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (currentTime - lastClickTime > 200l) {
			lastClickTime = currentTime;
			onViewClick(v);
		}
	}

	public abstract void onViewClick(View v);

}
