/*
 * Keeps the map WebView's zoom flag in step with touches, compared against the scale recorded when
 * the page finished loading. A one-finger move at that base scale clears the flag, and any scale
 * above the base sets it.
 */
package com.syrizo.kkshop.activity.user;

import android.view.MotionEvent;
import android.view.View;

class ExchangeDetailTouchListener implements View.OnTouchListener {

    private final ExchangeDetailActivity activity;

    ExchangeDetailTouchListener(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (activity.mapWebView.getScale() == activity.scale) {
                if (event.getPointerCount() < 2) {
                    activity.mapWebView.setIsZoom(false);
                }
            }
        }
        if (activity.mapWebView.getScale() > activity.scale) {
            activity.mapWebView.setIsZoom(true);
        }
        // Returning false leaves the event for the WebView to handle as usual.
        return false;
    }
}
