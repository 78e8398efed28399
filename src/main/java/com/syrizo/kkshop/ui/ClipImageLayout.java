/*
 * Stacks a zoomable image view under the border view, both filling this layout with MATRIX scaling
 * on the image. Both children are given the same horizontal padding. clip() returns whatever the
 * image view's clip produces.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {
    private ClipZoomImageView zoomImageView;
    private ClipImageBorderView borderView;
    private int horizontalPadding = 0;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);
        android.widget.RelativeLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        zoomImageView.setScaleType(ImageView.ScaleType.MATRIX);
        this.addView(zoomImageView, lp);
        this.addView(borderView, lp);
        // The starting padding is 0, so the conversion yields 0 and the crop window spans the full
        // width until setHorizontalPadding is called.
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources().
                getDisplayMetrics());
        zoomImageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);
    }

    /**
     * The value is passed to both children as pixels, with no dip conversion.
     */
    public void setHorizontalPadding(int padding) {
        this.horizontalPadding = padding;
        zoomImageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);
    }

    public Bitmap clip() {
        return zoomImageView.clip();
    }

    public ImageView getmZoomImageView() {
        return zoomImageView;
    }
}
