/*
 * Draws the dimmed frame of an image-cropping screen. The frame is a square window as wide as the
 * view minus twice the horizontal padding, centered vertically. Semi-transparent black covers
 * everything outside the window, and a white stroke outlines it. onDraw reads the padding from
 * setHorizontalPadding each time, so a new value shows on the next draw.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
    private int horizontalPadding;
    private int verticalPadding;
    private int clipWidth;
    private int borderColor = Color.parseColor("#FFFFFF");
    private int borderWidth = 1;
    private Paint paint;

    public ClipImageBorderView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one-unit border width is taken as dips and converted to pixels for the screen
        // density.
        borderWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources()
                        .getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Square clip area centered vertically; everything around it is dimmed
        clipWidth = getWidth() - 2 * horizontalPadding;
        // For a 1080×1920 view with padding 40, clipWidth is 1000 and verticalPadding is
        // (1920−1000)/2 = 460, so the window spans x 40–1040 and y 460–1460.
        verticalPadding = (getHeight() - clipWidth) / 2;
        paint.setColor(Color.parseColor("#aa000000"));
        paint.setStyle(Paint.Style.FILL);
        // The left and right strips cover the full height, while the top and bottom strips only
        // span between them, so no area is dimmed twice.
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(),
                getHeight(), paint);
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
                verticalPadding, paint);
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding,
                getWidth() - horizontalPadding, getHeight(), paint);

        // Border around the clip area
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(horizontalPadding, verticalPadding, getWidth()
                - horizontalPadding, getHeight() - verticalPadding, paint);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }
}
