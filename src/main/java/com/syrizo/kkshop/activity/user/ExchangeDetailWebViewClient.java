/*
 * Records the map page's base scale when it finishes loading, and turns "click:" links from the
 * page into a seat selection on the native number text and seat grid.
 */
package com.syrizo.kkshop.activity.user;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExchangeDetailWebViewClient extends WebViewClient {

    private final ExchangeDetailActivity activity;

    ExchangeDetailWebViewClient(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.scale = activity.mapWebView.getScale();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links containing "http" return false so the WebView loads them itself; "click:" links
        // and any others return true and are not loaded.
        boolean flag = true;
        if (url.contains("http")) {
            flag = false;
        } else if (url.contains("click:")) {
            // Drops the first six characters, the length of "click:", so "click:12" yields "12";
            // parseInt below throws if the rest is not an integer.
            activity.selectedSeat = url.substring(6, url.length()).toString();
            activity.numberText.setText("" + activity.selectedSeat);
            activity.seatAdapter.setSelectedPosition(Integer.parseInt(activity.selectedSeat));
            activity.seatAdapter.notifyDataSetChanged();
            flag = true;
        }
        return flag;
    }
}
