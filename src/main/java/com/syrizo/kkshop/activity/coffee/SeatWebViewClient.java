/*
 * Links the web seat map to the order screen: it records the base zoom after each page load, and
 * turns "click:" navigations from the page into a seat choice.
 */
package com.syrizo.kkshop.activity.coffee;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SeatWebViewClient extends WebViewClient {
  final CoffeeOrderInfoActivity activity;

  SeatWebViewClient(CoffeeOrderInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // The scale right after loading is treated as the unzoomed base.
    this.activity.zoomScale = this.activity.seatWebView.getScale();
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // URLs containing "http" return false, so the WebView loads them; every other URL is consumed.
    if (url.contains("http")){

    }else{
      if (url.contains("click:")) {
        // Drops the first six characters, the length of "click:", so "click:12" gives "12";
        // parseInt below then needs digits only.
        this.activity.seatNo = url.substring(6, url.length()).toString();
        this.activity.seatNumView.setText("送至" + this.activity.seatNo + "号");
        this.activity.seatAdapter.setSelectedPosition(Integer.parseInt(this.activity.seatNo));
        this.activity.seatAdapter.notifyDataSetChanged();
      }
      return true;
    }
    return false;
  }
}
