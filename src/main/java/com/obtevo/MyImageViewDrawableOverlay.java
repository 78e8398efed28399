package com.obtevo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.imagezoom.ImageViewTouch;

/**
 * The edited image, which also takes the touches for the labels lying over it. Pressing a label's
 * dot and moving drags the label; tapping the dot reports a label click; pressing elsewhere on a
 * label reports a label down; tapping the image away from the labels goes to the single-tap
 * listener.
 */
public class MyImageViewDrawableOverlay extends ImageViewTouch {

    private boolean canTouch = true;
    private DrawableEventListener drawableEventListener;
    private View.OnClickListener singleTapListener;
    private final int touchSlop;

    // 最近一次触摸的位置
    private float mLastMotionScrollX;
    private float mLastMotionScrollY;

    private float downX;
    private float downY;
    private boolean moved;
    /** Label whose dot was pressed, null if none. */
    private AnimateLabelView pressedLabel;
    /** True when the press fell on a label outside its dot. */
    private boolean labelPressed;
    /** Anchor minus finger, in the label's parent coordinates. */
    private float offsetX;
    private float offsetY;

    public MyImageViewDrawableOverlay(Context context) {
        this(context, null);
    }

    public MyImageViewDrawableOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setOnDrawableEventListener(DrawableEventListener listener) {
        this.drawableEventListener = listener;
    }

    public void setSingleTapListener(View.OnClickListener listener) {
        this.singleTapListener = listener;
    }

    public float getmLastMotionScrollX() {
        return mLastMotionScrollX;
    }

    public float getmLastMotionScrollY() {
        return mLastMotionScrollY;
    }

    /** Stops handling the label; the caller takes it out of its container. */
    public void removeLabelView(AnimateLabelView label) {
        ImageEditorHelper.remove(label);
        if (pressedLabel == label) {
            pressedLabel = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                mLastMotionScrollX = x;
                mLastMotionScrollY = y;
                moved = false;
                pressedLabel = null;
                labelPressed = false;
                pressLabelAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                mLastMotionScrollX = x;
                mLastMotionScrollY = y;
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                if (moved && pressedLabel != null) {
                    float[] p = {x, y};
                    if (toLabelParent(pressedLabel, p)) {
                        pressedLabel.moveTo(p[0] + offsetX, p[1] + offsetY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (pressedLabel != null) {
                        if (drawableEventListener != null) {
                            drawableEventListener.onLabelClick(pressedLabel);
                        }
                    } else if (!labelPressed && singleTapListener != null) {
                        singleTapListener.onClick(this);
                    }
                }
                pressedLabel = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedLabel = null;
                break;
        }
        return true;
    }

    /** Finds the topmost visible label under (x, y) and notes whether its dot was pressed. */
    private void pressLabelAt(float x, float y) {
        for (AnimateLabelView label : ImageEditorHelper.labelsOn(this)) {
            float[] p = {x, y};
            if (label.getVisibility() != View.VISIBLE || !toLabelParent(label, p)) {
                continue;
            }
            float localX = p[0] - label.getX();
            float localY = p[1] - label.getY();
            if (localX < 0 || localY < 0 || localX >= label.getWidth() || localY >= label.getHeight()) {
                continue;
            }
            if (label.bounds != null && label.bounds.contains((int) localX, (int) localY)) {
                pressedLabel = label;
                offsetX = label.getX() + label.anchorX - p[0];
                offsetY = label.getY() + label.anchorY - p[1];
            } else {
                labelPressed = true;
                if (drawableEventListener != null) {
                    drawableEventListener.onLabelDown(label);
                }
            }
            return;
        }
    }

    /**
     * Turns p from this view's coordinates into those of the label's parent. Returns false when
     * the label's parent is not an ancestor of this view.
     */
    private boolean toLabelParent(AnimateLabelView label, float[] p) {
        View v = this;
        while (v != label.getParent()) {
            ViewParent parent = v.getParent();
            if (!(parent instanceof View)) {
                return false;
            }
            p[0] += v.getX() - ((View) parent).getScrollX();
            p[1] += v.getY() - ((View) parent).getScrollY();
            v = (View) parent;
        }
        return true;
    }

    /**
     * Events of the pictures and labels over the image.
     */
    public interface DrawableEventListener {
        void onOverlayDown(OverlayDrawable overlay);

        void onOverlayFocusChange(OverlayDrawable overlay, OverlayDrawable newOverlay);

        void onOverlayMove(OverlayDrawable overlay);

        void onOverlayClick(OverlayDrawable overlay);

        void onLabelDown(AnimateLabelView label);

        void onLabelClick(AnimateLabelView label);
    }

    /** The listener as the screens name it. */
    public interface OverlayListener extends DrawableEventListener {
    }
}
