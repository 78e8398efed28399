/*
 * Copies WebView page-load progress, which runs from 0 to 100, into the activity's progressBar.
 * Title events get only the default handling.
 */
package com.syrizo.kkshop.activity.user;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class QrCodeWebChromeClient extends WebChromeClient {

    final QrCodeShareActivity activity;

    QrCodeWebChromeClient(QrCodeShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Without this check a null progressBar would throw a NullPointerException on each
        // progress event.
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(newProgress);

        }
    }
}
