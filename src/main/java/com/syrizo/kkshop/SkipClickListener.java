/*
 * Click handler for the splash ad image: it stops the countdown and disables the skip view,
 * rebuilds the ad as a CarouselVo from the saved preferences, starts MainActivity and finishes the
 * splash screen. The ad link itself is opened 20 ms later by a ShowCarouselRunnable.
 */
package com.syrizo.kkshop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.util.AppUtils2;

/** 广告图片点击事件 */
class SkipClickListener extends ThrottledClickListener {
	/** 欢迎页面 */
	final StartActivity activity;

	final SharedPreferences preferences;
	/**
	 * 构造
	 * 
	 * @param activity
	 *            欢迎页面
	 */
	SkipClickListener(final StartActivity activity,final SharedPreferences preferences) {
		super();
		this.activity = activity;
		this.preferences = preferences;
	}

	@Override
	public void onClicked(final View v) {
		// adClicked, together with hasAds, makes StartActivity's countdown-end branch return
		// instead of starting MainActivity again.
		activity.adClicked = true;
		activity.countdownTimer.cancel();
		activity.timerView.setClickable(false);

		// 打开广告
		 CarouselVo c = new CarouselVo();
		 c.setTitle(preferences.getString("title", ""));
		 c.setType(Integer.parseInt(preferences.getString("type", "")));
		 c.setLink(preferences.getString("link", ""));
		 c.setShare_title(preferences.getString("share_title", ""));
		 c.setShare_res_id(preferences.getString("share_res_id", ""));
		 c.setShare_content(preferences.getString("share_content", ""));
		 c.setImg(preferences.getString("img", ""));
		 c.setImg_width(preferences.getString("img_width", ""));
		 c.setImg_height(preferences.getString("img_height", ""));
		 c.setCan_back(true);
		Intent intent = new Intent(activity, MainActivity.class);
		 activity.startActivity(intent);
		AppUtils2.checkUserProfileCompleted(activity);
		
		// The Handler binds to the current thread's looper, so the runnable still runs after
		// finish() below.
		new Handler().postDelayed(new ShowCarouselRunnable(this,c), 20);
		activity.finish();

	}
}
