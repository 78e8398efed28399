/*
 * A ScrollView that reports each change of its vertical scroll position to one optional listener.
 * The two shorter constructors chain to the three-argument one. onScrollChanged forwards the new
 * top offset after the base class has recorded the change.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GoodsDetailScrollView extends ScrollView {
    public GoodsDetailScrollView(Context context) {
        this(context, null);
    }

    public GoodsDetailScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsDetailScrollView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }

    /**
     * A single listener slot: setting a new listener replaces the old one, and null turns
     * reporting off.
     */
    private OnScrollListener mListener;

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new top offset t is passed on; the horizontal and old values are dropped.
        if (mListener != null) {
            mListener.onScroll(t);
        }
    }

}
