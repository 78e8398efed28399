/*
 * Draws an overlay over the camera preview that dims everything outside the camera manager's
 * framing rectangle, outlines that rectangle and moves a green bar down it. The bar moves because
 * each onDraw advances laserOffset and schedules a redraw of the rectangle, so drawing keeps going
 * for as long as the view is shown. Until setCameraManager is called, onDraw draws nothing.
 */
package com.syrizo.kkshop.ui.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syrizo.kkshop.ui.zxing.camera.CameraManager;

/**
 * Drawn over the camera preview: dims everything but the framing square, outlines the square and
 * sweeps a scan line down it.
 */
public final class ViewfinderView extends View {
    /**
     * Delay between sweep steps, in milliseconds; each step moves the bar 6 pixels, so it travels
     * about 200 pixels per second.
     */
    private static final long ANIMATION_DELAY = 30L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;
    private static final int LASER_COLOR = 0xFF00CC66;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    /**
     * Distance of the bar below the top of the frame, kept from 0 up to but not including the
     * frame's height.
     */
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Redraws the viewfinder from the start of its sweep.
     */
    public void drawViewfinder() {
        // Puts the bar back at the top; invalidate then schedules a full redraw, which starts the
        // sweep loop again.
        laserOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw can run before setCameraManager, and it needs the framing rectangle.
        if (cameraManager == null)
            return;
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four strips cover the mask area without drawing over the frame: full-width bands above
        // and below it, and side strips between its top and bottom.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, e.g. 6 pixels at density 3.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(LASER_COLOR);
        int y = frame.top + laserOffset;
        // A bar 3 pixels tall, from y - 1 to y + 2, inset 4 pixels from each side of the frame.
        canvas.drawRect(frame.left + 4, y - 1, frame.right - 4, y + 2, paint);
        // Wraps the bar back to the top. With a frame 600 high, offset 594 becomes 600 % 600 = 0,
        // and Math.max avoids a modulo by zero when the frame has no height.
        laserOffset = (laserOffset + 6) % Math.max(1, frame.height());
        // Only the frame area is invalidated; the next onDraw moves the bar again, which keeps the
        // loop running.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
