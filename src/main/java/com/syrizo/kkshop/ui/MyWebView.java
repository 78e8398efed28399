package com.syrizo.kkshop.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView for pages shown inside scrolling screens (seat and store maps). While the page is zoomed
 * in (setIsZoom(true), set by the screens' touch listeners) a drag pans the page and the scrolling
 * parent keeps out; at base scale the parent scrolls as usual.
 */
public class MyWebView extends WebView {
    private boolean isZoom;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsZoom(boolean isZoom) {
        this.isZoom = isZoom;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            // Two fingers always belong to the page, as they pinch it.
            parent.requestDisallowInterceptTouchEvent(isZoom || event.getPointerCount() > 1);
        }
        return super.onTouchEvent(event);
    }
}
