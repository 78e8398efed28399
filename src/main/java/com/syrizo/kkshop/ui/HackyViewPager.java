/*
 * A ViewPager that catches any exception thrown while the base class handles a touch. A failed
 * intercept or touch is then treated as unhandled, so the app does not crash.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 忽略触摸事件处理中抛出的异常
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result;
        // If interception throws, the pager declines the event and leaves it to the child view,
        // without logging.
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        try {
            result = super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
