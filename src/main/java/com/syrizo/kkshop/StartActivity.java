/*
 * Splash screen that counts down from 3 while it may show a saved ad image, tries a silent login
 * with saved credentials and, when the guide was already seen, preloads a guide image. A
 * java.util.Timer fires once a second and its ticks reach onCountdownTick, which updates the label
 * and, at zero, cancels the timer and posts a SplashTimeoutRunnable. The navigation branch of
 * handleMessage2 then opens GuiActivity when the guide is due or the app version has grown, does
 * nothing after an ad click, and otherwise opens MainActivity.
 */
package com.syrizo.kkshop;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.GuiActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.param.UserParam;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.crypto.CryptoUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.AnalyticsConfig;

import de.greenrobot.event.EventBus;

import java.util.Timer;

public class StartActivity extends BaseSwipeBackActivity {
	TextView timerView;
	int countdown;
	ImageView adsImageView;
	Timer countdownTimer;
	private Runnable skipRunnable;
	/**
	 * Delay for the timeout runnable; zero queues it for the next turn of the message loop.
	 */
	private final static int SKIP_INTERVAL = 0;
	boolean countdownFinished;
	private boolean isGuide;
	private int savedVersion;// 存储的版本号
	private boolean hasAds;//是否显示广告
	boolean adClicked;//点击广告
	private ApiClient presenter;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_start;
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Sets or clears only the translucent-status bit, leaving the other window flags as they
		// were.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version guard.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
		}
		com.readystatesoftware.systembartint.SystemBarTintManager mTintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		// 设置一个颜色给系统栏
		mTintManager.setStatusBarTintResource(R.color.transparent);
		AnalyticsConfig.setAppkey("");

		// With the first tick after one second and one per second after that, the label goes 3, 2,
		// 1 and the count reaches 0 about three seconds after start.
		countdown = 3;
		adsImageView = (ImageView) findViewById(R.id.start_ads_img);
		timerView = (TextView) findViewById(R.id.timer);
		timerView.setText("" + countdown + "");
		timerView.setOnClickListener(new SkipClickListener2(this));

        // The ad is shown only when the saved is_clear flag is false and an image URL is stored;
        // is_clear defaults to true, so with nothing saved no ad appears.
        SharedPreferences preferences = getSharedPreferences("start_ads_index",
				Activity.MODE_PRIVATE);
		boolean isClear = preferences.getBoolean("is_clear",true);
		String img = preferences.getString("img", "");
		if (!isClear &&!img.equals("")) {
			
			hasAds = true;
			showAds(preferences);
		}

		presenter = new ApiClient(this, handler);
		countdownTimer = new Timer();
		// First firing after 1000 ms, then every 1000 ms until onCountdownTick cancels the timer
		// at zero.
		countdownTimer.schedule(new SplashCountdownTask(this), 1000, 1000);
		// 检测版本号
		SharedPreferences preferences2 = getSharedPreferences("CurrentStoreId",
				Activity.MODE_PRIVATE);
		// isfirst defaults to false, so with nothing saved isGuide is false and the countdown end
		// opens GuiActivity.
		isGuide = preferences2.getBoolean("isfirst", false);
		savedVersion = preferences2.getInt("version", 0);
		checkLogin();
		if (isGuide) {
			SharedPreferences p3 = getSharedPreferences("guide_image_url", Activity.MODE_PRIVATE);
			String url1 = p3.getString("url01", "");
			if (!TextUtils.isEmpty(url1)) {
				// Each load targets a new, unattached ImageView, so the image goes into the
				// loader's memory and disc caches without being shown here.
				if (!AppUtils.isNetworkConnected(this)) {
					ImageLoader.getInstance().displayImage(
							"drawable://2130838733",
							new ImageView(this), adsOptions);
				} else {
					ImageLoader.getInstance().displayImage(url1,
							new ImageView(this), adsOptions,
							new GuideImageLoadListener(this));
				}
			} else {
				ImageLoader.getInstance().displayImage(
						"drawable://2130838733",
						new ImageView(this), adsOptions);
			}
		}
	}

	// 跳过广告倒计时
	void onCountdownTick() {
		// The decrement stops at zero and the label is only rewritten while the count is positive,
		// so the label never shows 0.
		if (countdown > 0) {
			countdown--;
		}
		if (countdown > 0) {
			timerView.setText("" + countdown + "");
		}
		// When one second remains, DisableSkipRunnable is posted to run 500 ms later on the ad
		// view.
		if (countdown == 1) {
			adsImageView.postDelayed(new DisableSkipRunnable(this), 500);
		}
		if (countdown == 0) {
			countdownTimer.cancel();
			countdownFinished = false;
			skipRunnable = new SplashTimeoutRunnable(this);
			// skipRunnable is kept so handleMessage2 and onDestroy can remove it from the
			// handler's queue.
			handler.postDelayed(skipRunnable, SKIP_INTERVAL);
		}
	}

	/**
	 * Shared by the ad image and the guide preloads; imageScaleType is set twice and the later
	 * IN_SAMPLE_POWER_OF_2 is the one that takes effect.
	 */
	DisplayImageOptions adsOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.color.white)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.delayBeforeLoading(100).build();

	private void showAds(SharedPreferences preferences) {
		// FIT_START scales the ad to fit the view and pins it to the top-left corner.
		adsImageView.setScaleType(ImageView.ScaleType.FIT_START);
		AppUtils2.displayImageWithOptionsAndListener(
				preferences.getString("img", ""),
				adsImageView, adsOptions, new SplashImageLoadListener(this));
		adsImageView.setOnClickListener(new SkipClickListener(this, preferences));
	}

	// 检查登陆
	 public void checkLogin() {
	
	 SharedPreferences preferences = getSharedPreferences(
	 "CurrentStoreId", Activity.MODE_PRIVATE);
	 UserParam param = new UserParam();
	 String phone = preferences.getString("user_phone", "");
	 String password = preferences.getString("", "");
	 // The stored value is first tried as 256-bit ciphertext; the branch below uses the result to
	 // decide whether to re-save it.
	 String dePassword = CryptoUtil.decrypt("", password, 256);
	 // 已保存的密码无法按256位解密时，按256位重新加密保存
	 if (!TextUtils.isEmpty(password) && TextUtils.isEmpty(dePassword)) {
	 String mPassword = CryptoUtil.encrypt("", password, 256);
	 SharedPreferences.Editor edit = preferences.edit();
	 edit.putString("", mPassword);
	 edit.commit();
	 param.setUser_pwd(password);
	 param.setUser_phone(phone);
	 presenter.login(param);
	 } else {
	 // A value that decrypts is sent for login in its decrypted form.
	 if (!dePassword.equals("")) {
	 param.setUser_pwd(dePassword);
	 param.setUser_phone(phone);
	 presenter.login(param);
	 }
	 }
	 }
	
	@Override
	public void handleMessage2(Message msg) {
		super.handleMessage2(msg);
		switch (msg.what) {
		case 158:
			// 登录结果
			UserLoginVo vo = (UserLoginVo) msg.obj;
			if (vo.getStatus().equals("1")) {
				KKshopApplication.getAppInstance().setUserLoginVo(vo);
				presenter.addSwitch();
				// Setting debugMode after a successful login makes EvaluateEditorListener submit
				// evaluations directly instead of showing the authentication dialog.
				AppConfig.debugMode = true;
				EventBus.getDefault().post(vo);
			} else {
				SharedPreferences pre = getSharedPreferences("CurrentStoreId",
						Activity.MODE_PRIVATE);
				SharedPreferences.Editor edit = pre.edit();
				edit.putString("", "");
				edit.commit();
			}
			break;
		case 9999:
			// 倒计时结束，跳转页面
			handler.removeCallbacks(skipRunnable);
			skipRunnable = null;
			// The guide opens when it was never seen or when the installed version code exceeds
			// the saved one; for example saved 5 and installed 6 opens GuiActivity.
			if (!isGuide || savedVersion < KKshopApplication.getInstance().getVersionCode()) {
				startActivity(new Intent(this, GuiActivity.class));
				finish();
				return;
			}else{
				// After an ad click, SkipClickListener has already started MainActivity and
				// finished this screen, so nothing more is done.
				if(adClicked&&hasAds){
					return;
				}
			}
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	public void onViewClick(View v) {

	}

	@Override
	protected void onDestroy() {
		setSkipCleanup(true);
		// Removing the queued timeout runnable keeps it from running after the activity is gone.
		handler.removeCallbacks(skipRunnable);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// System.exit ends the whole process after the default back handling, so backing out of
		// the splash screen closes the app.
		System.exit(0);
	}

}
