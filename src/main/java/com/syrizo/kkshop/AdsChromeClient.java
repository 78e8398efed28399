/*
 * Feeds WebView page events into an AdsActivity's title bar and progress bar; both callbacks only
 * write views and fields of the held activity.
 */
package com.syrizo.kkshop;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** 广告视图的Chrome客户端 */
class AdsChromeClient extends WebChromeClient {
	/** 广告页面 */
	final AdsActivity activity;

	/**
	 * 构造
	 * 
	 * @param activity
	 *            广告页面
	 */
	AdsChromeClient(final AdsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(final WebView webview, final String title) {
		super.onReceivedTitle(webview, title);
		// A non-empty preset pageTitle always wins over the title the page reports.
		if(activity.pageTitle!=null && !activity.pageTitle.equals("")){
			activity.titleView2.setText(activity.pageTitle);
		}else{
			activity.titleView2.setText(title);
		}
	}

	@Override
	public void onProgressChanged(final WebView view, final int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			// A bar hidden by an earlier finished load is shown again as soon as a new load
			// reports progress.
			if (View.GONE == activity.progressBar.getVisibility()) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
