/*
 * One Matrix holds the image's placement throughout: fitImage sets it once both the view and the
 * drawable have a size, pinch and drag gestures post scales and translations onto it,
 * keepSquareCovered pulls it back after each change, and setImageMatrix pushes it to the view. The
 * fitted flag holds the gestures back until the first fit has been made. clip() renders the whole
 * view and crops the square out of that rendering.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image under the clip frame of ClipImageLayout. The image first fills the square clip area
 * (the view's width less the horizontal padding on each side, centred vertically); then pinching
 * zooms it (up to four times) and dragging moves it, always keeping the square covered. clip()
 * returns what the square shows.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MAX_ZOOM = 4f;
    private final Matrix imageMatrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues, reused so getScale allocates nothing.
     */
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private int horizontalPadding;
    /**
     * Scale at which the image just covers the square: the lower limit of zooming and the base of
     * the MAX_ZOOM ceiling.
     */
    private float initScale = 1f;
    private boolean fitted;
    private float lastX;
    private float lastY;
    /**
     * Finger count of the previous event; when it changes, the drag anchor is reset so that adding
     * or lifting a finger does not make the image jump.
     */
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setHorizontalPadding(int padding) {
        horizontalPadding = padding;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture needs a new fit even when the view size has not changed.
        fitted = false;
        fitImage();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A size change voids the fit, so the image is fitted again and any zoom or drag is
        // dropped.
        if (changed)
            fitted = false;
        fitImage();
    }

    private int getClipSize() {
        return getWidth() - 2 * horizontalPadding;
    }

    private int getVerticalPadding() {
        return (getHeight() - getClipSize()) / 2;
    }

    /**
     * Scales the image to just cover the clip square and centres it.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        if (fitted || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
            return;
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        float side = getClipSize();
        // max makes the shorter side fill the square: a 1000x500 image on a 500 px square gives
        // max(0.5, 1.0) = 1.0, so the image stays 1000x500 and spills past the square left and
        // right.
        initScale = Math.max(side / dw, side / dh);
        imageMatrix.reset();
        imageMatrix.postScale(initScale, initScale);
        // Centring on the whole view also centres on the square, since the square's padding is
        // equal on opposite sides.
        imageMatrix.postTranslate((getWidth() - dw * initScale) / 2, (getHeight() - dh * initScale) / 2);
        setImageMatrix(imageMatrix);
        fitted = true;
    }

    private float getScale() {
        imageMatrix.getValues(matrixValues);
        // Scaling is always uniform, so the X scale stands for both axes.
        return matrixValues[Matrix.MSCALE_X];
    }

    private RectF getImageRect() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Moves the image back where it left part of the clip square uncovered.
     */
    private void keepSquareCovered() {
        RectF rect = getImageRect();
        float left = horizontalPadding;
        float right = getWidth() - horizontalPadding;
        float top = getVerticalPadding();
        float bottom = getHeight() - getVerticalPadding();
        float dx = 0;
        float dy = 0;
        // Each axis moves at most one edge into place; because the scale never falls below
        // initScale, the image is at least as large as the square, so closing one gap cannot open
        // the other.
        if (rect.left > left)
            dx = left - rect.left;
        else if (rect.right < right)
            dx = right - rect.right;
        if (rect.top > top)
            dy = top - rect.top;
        else if (rect.bottom < bottom)
            dy = bottom - rect.bottom;
        imageMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!fitted)
            return true;
        float scale = getScale();
        float factor = detector.getScaleFactor();
        // Clamps the resulting scale to between initScale and four times it, then turns it back
        // into a relative factor: at scale 3.5 with initScale 1 and a pinch factor of 1.5, the
        // target is 4 and the factor applied is 4 / 3.5, about 1.14.
        float target = Math.max(initScale, Math.min(scale * factor, initScale * MAX_ZOOM));
        factor = target / scale;
        // Zooms about the fingers' focus point, then shifts the image back so that zooming out
        // near an edge does not uncover the square.
        imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepSquareCovered();
        setImageMatrix(imageMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector is fed every event, even before the first fit, so that it follows
        // each gesture from its start.
        scaleDetector.onTouchEvent(event);
        if (!fitted)
            return true;
        // The drag follows the centre of all fingers; a change of finger count starts it anew.
        int pointerCount = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                imageMatrix.postTranslate(x - lastX, y - lastY);
                keepSquareCovered();
                setImageMatrix(imageMatrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so the next touch re-anchors at its own position instead of moving the
                // image from where the last gesture ended.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    /**
     * The picture inside the clip square, at the view's pixel size.
     */
    public Bitmap clip() {
        // Draws the view as it is shown, with the current matrix, into a bitmap the size of the
        // view, then cuts the square out at the padding offsets; the view must already be laid
        // out, since Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return Bitmap.createBitmap(bitmap, horizontalPadding, getVerticalPadding(), getClipSize(), getClipSize());
    }
}
