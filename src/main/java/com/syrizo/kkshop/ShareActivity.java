/*
 * Presents a share request passed as a ShareInfoVo in the "share" extra: relative image and share
 * URLs are made absolute against AppConfig.webBaseUrl, then a ShareDialog is built with a result
 * listener and a tap on the content area goes to a close listener. Without the extra it shows a
 * toast and finishes. It stays registered on the EventBus between onCreate and onDestroy, forwards
 * activity results to the UMeng share API and reports pause and resume to UMeng analytics and
 * JPush.
 */
package com.syrizo.kkshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ShareDialog;
import com.syrizo.kkshop.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class ShareActivity extends Activity{
	private UMShareAPI shareApi;
	private ShareDialog shareDialog;
	ShareInfoVo shareInfo;
	int shareType=0;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		KKshopApplication.getAppInstance().setShareActivity(this);
		shareApi = UMShareAPI.get(this);
		shareType=getIntent().getIntExtra("type", 0);
		if(getIntent().getSerializableExtra("share")!=null){
			shareInfo = (ShareInfoVo) getIntent().getSerializableExtra("share");
			// Only URLs not starting with http: or https: get the base prefix, so absolute URLs
			// pass through unchanged; for example /a.png becomes webBaseUrl followed by /a.png.
			if (!TextUtils.isEmpty(shareInfo.getImgUrl())
					&& !shareInfo.getImgUrl().startsWith("http:") && !shareInfo.getImgUrl().startsWith("https:")) {
				shareInfo.setImgUrl(AppConfig.webBaseUrl
						+ shareInfo.getImgUrl());
			}
			if (!TextUtils.isEmpty(shareInfo.getShareUrl())
					&& !shareInfo.getShareUrl().startsWith("http:") && !shareInfo.getShareUrl().startsWith("https:")) {
				shareInfo.setShareUrl(AppConfig.webBaseUrl
						+ shareInfo.getShareUrl());
			}
			shareDialog = new ShareDialog(this, shareInfo,
					new ShareResultListener(this));
			View v = getWindow().getDecorView();
			v.findViewById(android.R.id.content).setOnClickListener(
					new ShareCloseListener(this));
		}else{
			ToastUtil.show(ShareActivity.this, "分享信息不可为空");
			finish();
		}
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Platform share screens report back through this result, and UMShareAPI needs it to
		// complete its share callbacks.
		shareApi.onActivityResult(requestCode, resultCode, data);
	}
	
	@Subscribe
	public void onEventMainThread(String data) {
		if (data.equals("loginStyle")) {
		}
	}

	protected void onDestroy() {
		LogUtil.log("", "");
		super.onDestroy();
		EventBus.getDefault().unregister(this);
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
}
