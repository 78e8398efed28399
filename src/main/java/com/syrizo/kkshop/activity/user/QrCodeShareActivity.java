/*
 * Hosts a JavaScript-enabled bridge web page that loads the URL passed to launch, shows a progress
 * bar while pages load, and lets the page request a share through the "qrCodeSubmit" handler. The
 * share payload reaches shareFromJson, which maps the JSON "type" to a numeric shareTarget.
 * Targets 1 and 2 preload the image first and continue through QrCodeImageLoadingListener; the
 * other targets go straight to ShareHelper. shareBitmapToWeChat sends a bitmap through an
 * ACTION_SEND intent aimed at one hard-coded package. Back presses walk the web history before
 * closing, and the close button appears after the first such step back.
 */
package com.syrizo.kkshop.activity.user;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.easyder.kkshop.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ShareHelper;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeShareActivity extends BaseSwipeBackActivity implements BridgeWebView.b_2 {
	private BridgeWebView webView;
	private TextView titleView;
	private String url = "";
	/**
	 * Starts false, so onCreate hides the close button; onBackPressed sets it to true the first
	 * time it pops a web page, and nothing resets it.
	 */
	private boolean closeShown = false;
	ProgressBar progressBar;

	/**
	 * Packs the page URL and title as the "url" and "title" extras that onCreate reads back.
	 */
	public static void launch(Context context, String htmlpagepath, String title) {
		Intent intent = new Intent(context, QrCodeShareActivity.class);
		intent.putExtra("url", htmlpagepath);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_cmb_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		webView = (BridgeWebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		titleView = (TextView) findViewById(com.imagezoom.R.id.title);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
		if (!closeShown) {
			findViewById(R.id.close).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.close).setVisibility(View.VISIBLE);
		}
		titleView.setText(!TextUtils.isEmpty(getIntent().getStringExtra("title")) ? getIntent().getStringExtra("title") : "");

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSupportZoom(false);
		// A null or empty URL loads nothing and only shows a toast, but the clients and bridge
		// handler below are still registered.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		} else {
			ToastUtil.show(this, "");
		}

		webView.setOnShouldOverrideUrlLoading(this);
		QrCodeWebChromeClient client = new QrCodeWebChromeClient(this);
		webView.setWebChromeClient(client);
		// The page must call the handler by exactly this name for its share request to reach this
		// activity.
		webView.a("qrCodeSubmit", new QrCodeJsHandler(this));
	}

	@Override
	public void a(WebView view, String url, Bitmap favicon) {
	}

	/**
	 * Resets the progress bar to 0 and makes it visible; b(WebView, String) hides it again.
	 */
	@Override
	public boolean a(WebView view, String url) {
		if(progressBar != null){
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
		}
		return false;
	}

	@Override
	public void b(WebView view, String url) {
		if(progressBar != null){
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.back: {
			onBackPressed();
			break;
		}
		// Close ignores any remaining web history and finishes at once, unlike back.
		case R.id.close:
			webView.removeAllViews();
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Each back press pops one web page while history remains; the screen finishes only when
		// none is left.
		if (webView.canGoBack()) {
			webView.goBack();
			if (!closeShown) {
				closeShown = true;
				findViewById(R.id.close).setVisibility(View.VISIBLE);
			}
		} else {
			webView.removeAllViews();
			finish();
		}
	}

	/**
	 * Image options shared by share preloads: loaded images are cached in memory and on disk,
	 * decoded as RGB_565 and fetched after a 100 ms delay. The later imageScaleType call,
	 * IN_SAMPLE_POWER_OF_2, is the one the builder keeps.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.white)
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false).considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).delayBeforeLoading(100).build();

	/**
	 * Malformed JSON lands in the catch block and only shows a toast; no share starts. Fields read
	 * with optString come back as empty strings when absent rather than null, so the equals calls
	 * below cannot throw.
	 */
	void shareFromJson(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			String title = jsonObject.optString("title");
			String content = jsonObject.optString("content");
			String link = jsonObject.optString("");
			String type = jsonObject.optString("type");

			ShareInfoVo vo = new ShareInfoVo();
			// The value read into link becomes the share's image URL, which is what the preload
			// path loads.
			vo.setImgUrl(link);

			// Example: type "qzone" sets shareTarget to 4 and goes straight to ShareHelper. A type
			// that matches no branch, such as "other", gets 1 and takes the preload path.
			if (type.equals("qq")) {
				shareTarget = 0;
			} else if (type.equals("")) {
				shareTarget = 2;
			} else if (type.equals("qzone")) {
				shareTarget = 4;
			} else if (type.equals("sina")) {
				shareTarget = 3;
			} else {
				shareTarget = 1;
			}

			// Targets 1 and 2 need the image loaded first
			if (shareTarget == 1 || shareTarget == 2) {
				AppUtils2.preloadImage(vo.getImgUrl(), imageOptions, new QrCodeImageLoadingListener(this, vo));
			} else {
				new ShareHelper(this, vo, shareTarget).share();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Holds the target of the most recent share request and is overwritten on every shareFromJson
	 * call.
	 */
	int shareTarget = 0;
	int state = 0;

	void shareBitmapToWeChat(Bitmap bmp, int state) {

		Intent share_intent = new Intent();

		ComponentName comp;
		share_intent.setAction(Intent.ACTION_SEND);// 设置分享行为

		share_intent.setType("text/*"); // 分享发送到数据类型
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(share_intent, 0);
		boolean ishave = false;

		if (!activities.isEmpty()) {
			for (ResolveInfo info : activities) {
				// Lower-casing with a fixed locale keeps the match from depending on the device's
				// locale.
				if (info.activityInfo.packageName.toLowerCase(Locale.CHINA).contains("tencent.mm")
						|| info.activityInfo.name.toLowerCase(Locale.CHINA).contains("tencent.mm")) {

					ishave = true;
					comp = new ComponentName("com.tencent.mm",
							state == 2 ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI");
					share_intent.setComponent(comp);

					// insertImage saves the bitmap to the shared image store and returns a content
					// URI string, or null if saving fails.
					String image = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, null, null);
					if (image == null) {
						Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
						return;
					}
					share_intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
					share_intent.setType("image/jpeg");
					share_intent.setPackage(info.activityInfo.packageName);
					break;
				}
			}
			if (!ishave) {
				ToastUtil.show(getApplicationContext(), "");
				return;
			}

			startActivity(share_intent);
		}

	}

}
