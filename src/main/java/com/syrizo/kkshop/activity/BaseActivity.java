/*
 * Base screen for the app: onCreate sets the layout, with a positive getLayoutOverride winning
 * over getLayoutResource, and registers with EventBus. It then finds the optional back button,
 * title, swipe layout and error stub by id and null-checks each before use. Clicks reach
 * subclasses through onViewClick after a 200 ms debounce, and Handler messages reach them through
 * handleMessage3. inflateContentView can later swap the layout once and rebind the same views.
 */
package com.syrizo.kkshop.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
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
import com.syrizo.kkshop.ui.LoadingDialog;
import com.syrizo.kkshop.ui.SwipeBackFrameLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Activity基类，提供初始化标题栏
 * 
 */

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, SwipeBackFrameLayout.OnSwipeFinishListener {

	/**
	 * Set once inflateContentView has swapped the layout, so later calls do nothing.
	 */
	protected boolean contentInflated = false;

	public BaseActivity() {
		super();
	}

	private String pendingTitle;

	protected int getLayoutOverride() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		if (getLayoutOverride() > 0)
			setContentView(getLayoutOverride());
		else
			setContentView(getLayoutResource());
		swipeBackLayout = (SwipeBackFrameLayout) findViewById(R.id.layout_back);
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		// Each of these views is optional per layout, so it is wired only when found.
		if (swipeBackLayout != null) {
			swipeBackLayout.setCallback(this);
		}
		if (backButton != null) {
			backButton.setOnClickListener(new BackClickListener(this));
		}
		errorStub = (ViewStub) findViewById(R.id.vs_error);
		loadingDialog = new LoadingDialog(this, "");
	}

	private Dialog loadingDialog;

	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, "");
		}
		loadingDialog.show();
	}

	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	protected abstract int getLayoutResource();

	protected void inflateContentView() {
		if (getLayoutResource() > 0 && !contentInflated) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(getLayoutResource(), null);

			// addContentView appends the new view beside the one set in onCreate; removing child 0
			// of the content root drops that original, so the new layout replaces it before the
			// views are looked up again.
			addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			swipeBackLayout = (SwipeBackFrameLayout) view.findViewById(R.id.layout_back);
			ViewGroup tmp = (ViewGroup) findViewById(android.R.id.content);
			tmp.removeViewAt(0);
			backButton = (ImageView) findViewById(R.id.iv_back);
			titleView = (TextView) findViewById(R.id.tv_title);
			if (swipeBackLayout != null) {
				swipeBackLayout.setCallback(new BaseSwipeBackFinishListener(this));
			}
			if (backButton != null) {
				backButton.setOnClickListener(new BaseBackClickListener(this));
			}
			errorStub = (ViewStub) findViewById(R.id.vs_error);
			// Reapplies the title stored by setTitle to the newly found title view.
			if (!TextUtils.isEmpty(pendingTitle))
				setTitle(pendingTitle);
			contentInflated = true;
		} else if (contentInflated) {
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate so the bus stops delivering to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
		hideLoading();
		// Cuts the weak link so messages still queued are dropped instead of reaching this
		// activity.
		if (handler != null)
			handler.clearRef();
		// 释放图片显存并回收Bitmap
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
		super.onDestroy();
	}

	/* 处理消息 */
	public ActivityHandler handler = new ActivityHandler(this);

	/**
	 * Holds the activity only weakly so queued messages don't keep it alive; handleMessage
	 * forwards to handleMessage3 only while the reference is set and not collected.
	 */
	public static class ActivityHandler extends Handler {
		WeakReference<BaseActivity> activityRef;

		public ActivityHandler(BaseActivity activity) {
			activityRef = new WeakReference<BaseActivity>(activity);
		}

		public void handleMessage(Message msg) {
			if (activityRef != null && activityRef.get() != null) {
				activityRef.get().handleMessage3(msg);
			}
		}

		public void clearRef() {
			activityRef.clear();
			activityRef = null;
		}

	}

	public void handleMessage3(Message msg) {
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

	private SwipeBackFrameLayout swipeBackLayout;

	private ImageView backButton;
	private TextView titleView;
	private RelativeLayout errorLayout;
	private ViewStub errorStub;

	@Override
	public void onFinish() {
		onBackPressed();
		overridePendingTransition(R.anim.no_anim, R.anim.out_to_right);
	}

	/**
	 * The title is remembered only when a title view exists, for inflateContentView to reapply.
	 */
	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
			pendingTitle = title;
		}
	}

	protected void showErrorView() {
		// A ViewStub inflates only once, so the first call inflates it and wires the retry click,
		// and later calls just show the layout again; without a stub nothing happens.
		if (errorLayout == null && errorStub != null) {
			errorStub.inflate();
			errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
			errorLayout.setOnClickListener(new BaseActivityClickListener(this));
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

	@Subscribe
	public void onEventMainThread(String strEvent) {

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
