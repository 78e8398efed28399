/* Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout.lib.SwipeBackLayout): a FrameLayout
 * that wraps an activity's window content and finishes the activity when the user drags from the left
 * edge past a third of the width, while the gesture is enabled. No shadow or scrim is drawn. */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private final int edgeSize;
    private final int touchSlop;
    private boolean enabled = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = enabled && downX < edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (tracking && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tracking) {
            return false;
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    content.setTranslationX(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Past a third of the width, this stub finishes the activity at once. The library
                // first lets the content slide the rest of the way off, and its default threshold
                // is 0.3 of the width.
                if (dx > getWidth() / 3f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else if (content != null) {
                    content.setTranslationX(0);
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationX(0);
                }
                tracking = false;
                break;
            default:
                break;
        }
        return true;
    }
}
