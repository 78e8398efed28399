/*
 * Sizes the seat grid and the seat-map WebView of the exchange detail screen once the grid has
 * been laid out and has a real width. The grid becomes a square of that width. The map's height
 * follows the seat map's aspect ratio, or falls back to the same width.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.syrizo.kkshop.model.user.ExchangeDetailVo;

class ExchangeDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ExchangeDetailVo detail;
    private final ExchangeDetailActivity activity;

    ExchangeDetailLayoutListener(ExchangeDetailActivity activity, ExchangeDetailVo detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so the resize runs only once, since setting layout params
        // below starts another layout pass.
        activity.seatGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.widthPx = activity.seatGrid.getWidth();
        // For example, seat height 300, seat width 600 and grid width 900 give 300*900/600 = 450;
        // integer division truncates the result.
        if (detail.getSeatHeight() > 0 && detail.getSeatWidth() > 0) {
            // scale the seat map to the grid width, keeping its aspect ratio
            activity.heightPx = detail.getSeatHeight() * activity.seatGrid.getWidth() / detail.getSeatWidth();
        } else {
            // A zero or negative seat dimension gives a square map, which also avoids dividing by
            // zero.
            activity.heightPx = activity.widthPx;
        }
        ViewGroup.LayoutParams params = activity.seatGrid.getLayoutParams();
        params.height = activity.widthPx;
        activity.seatGrid.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = activity.mapWebView.getLayoutParams();
        params2.height = activity.heightPx;
        activity.mapWebView.setLayoutParams(params2);
        if (activity.mapWebView.getVisibility() != View.VISIBLE) {
            activity.mapWebView.setVisibility(View.GONE);
        }
    }
}
