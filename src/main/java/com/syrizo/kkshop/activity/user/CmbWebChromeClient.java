/*
 * Forwards page-load progress from CmbPayActivity's WebView to its progress bar; the title
 * callback only defers to the default behaviour.
 */
package com.syrizo.kkshop.activity.user;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CmbWebChromeClient extends WebChromeClient {
    final CmbPayActivity activity;

    CmbWebChromeClient(CmbPayActivity cmbpayactivity) {
        activity = cmbpayactivity;
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
        super.onProgressChanged(webview, i);
        // The null check skips updates when the activity has no progress bar set.
        if(activity.progressBar != null)
            activity.progressBar.setProgress(i);
    }

    @Override
    public void onReceivedTitle(WebView webview, String s) {
        super.onReceivedTitle(webview, s);
    }
}
