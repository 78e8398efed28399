/*
 * Loads a bank payment form for one order in a BridgeWebView and lets the user leave it. onCreate
 * reads the order number and type that start put in the Intent, builds the form URL, turns on
 * JavaScript and registers this activity and helper objects with the web view. Each URL passed to
 * a(WebView, String) goes to CMBKeyboardFunc.HandleUrlCall. handlePayStatus reads a JSON
 * pay_status into payStatus, which decides whether the screen moves on to the order list or shows
 * a failure toast. Back walks the web history first and reveals the close button, which ends the
 * screen at once.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cmb.pb.util.CMBKeyboardFunc;

import com.easyder.kkshop.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CmbPayActivity extends BaseSwipeBackActivity implements
		BridgeWebView.b_2 {

	private BridgeWebView webView;
	private String payUrlPath = "/commerce/payment_cmbbank/apppayform?order_no=";
	private String orderNo = "";
	String payType = "";
	// 支付状态
	private int payStatus = 0;

	ProgressBar progressBar;
	/**
	 * Set to true the first time back steps through web history, so the close button is shown only
	 * once the user has moved back inside the form.
	 */
	private boolean backNavigated = false;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_cmb_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderNo = getIntent().getStringExtra("orderNo");
		payType = getIntent().getStringExtra("type");
		webView = (BridgeWebView) findViewById(R.id.webView);
		webView.a(true, "CMBMerchantJSBridge");
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
		// On a new instance backNavigated is still false, so the close button starts hidden.
		if(!backNavigated) {
			findViewById(R.id.close).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.close).setVisibility(View.VISIBLE);
		}

		webView.getSettings().setJavaScriptEnabled(true);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setSupportZoom(false);
		// For order "A100" this loads AppConfig.SERVICE_URL +
		// "/commerce/payment_cmbbank/apppayform?order_no=A100". A missing "orderNo" extra becomes
		// the text "null" in the URL.
		String url = AppConfig.SERVICE_URL + payUrlPath + orderNo;
		webView.loadUrl(url);
		webView.setOnShouldOverrideUrlLoading(this);
		CmbWebChromeClient chromeClient = new CmbWebChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		webView.a(
				"initCmbSignNetPay",
				new CmbSignHandler(this));
	}

		void handlePayStatus(String data) {
			try {
				JSONObject object = new JSONObject(data);
				// optInt gives 0 when pay_status is absent, and 0 matches neither branch below.
				// Data that is not valid JSON throws before this line, so payStatus keeps its old
				// value and nothing is shown.
				payStatus = object.optInt("pay_status");
				if (payStatus == 2)
				webView.postDelayed(new Runnable() {
					@Override
					public void run() {
						// payStatus is read again after the 3000 ms delay, so a later status that
						// arrives in that window stops the switch to the order list.
						if (payStatus == 2) {
							finish();
							GoodsOrderActivity.start(CmbPayActivity.this, "all");
						}
					}
				}, 3000);
				else if (payStatus == 1) {
					ToastUtil.show(this, "支付失败");
				}

			} catch (JSONException e) {
			}
		}

	@Override
	public void a(WebView view, String url, Bitmap favicon) {

	}

	@Override
	public boolean a(WebView view, String url) {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
		}
		// A new CMBKeyboardFunc is made for every URL, and its HandleUrlCall result is returned
		// unchanged.
		CMBKeyboardFunc mCmbKeyboardFunc = new CMBKeyboardFunc(CmbPayActivity.this);
		LogUtil.log("dev-----",url);
		boolean cmbret = mCmbKeyboardFunc.HandleUrlCall(view,url);
		if (cmbret) return true;
		return false;
	}

	@Override
	public void b(WebView view, String url) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			case R.id.close:
				// The close button skips the web history and ends the screen directly.
				webView.removeAllViews();
			finish();
			break;
		}
	}


	@Override
	public void onBackPressed() {

		if (webView.canGoBack()) {
			webView.goBack();
			if(!backNavigated) {
				backNavigated = true;
				findViewById(R.id.close).setVisibility(View.VISIBLE);
			}
		} else {
			webView.removeAllViews();
			finish();
		}
	}

	/**
	 * The extra keys "orderNo" and "type" must match the ones onCreate reads.
	 */
	public static void start(Context context,String orderNo,String payType) {
		Intent starter = new Intent(context, CmbPayActivity.class);
		starter.putExtra("orderNo",orderNo);
		starter.putExtra("type",payType);
		context.startActivity(starter);
	}

}
