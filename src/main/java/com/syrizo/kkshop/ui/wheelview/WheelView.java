/*
 * Touch moves feed pixel deltas into doScroll, which keeps currentItem and the sub-row
 * scrollingOffset in step. After the finger lifts, stepScroll runs once per posted frame. It first
 * replays a Scroller fling, then a 200 ms snap to the nearest row, and finally clears scrolling
 * and notifies the listeners. The adapter supplies only the item count and text. Listeners are
 * called over a copy of the list, so a listener may add another without breaking the loop.
 */
package com.syrizo.kkshop.ui.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.syrizo.kkshop.ui.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows of its adapter with the current item in the
 * middle between two lines. A drag turns it, a fling spins it on, and it always comes to rest
 * with one item in the middle, which becomes the current item; then the scrolling listeners hear
 * onScrollingFinished. A cyclic wheel goes on from the last item to the first.
 */
public class WheelView extends View {
    private static final int SNAP_DURATION = 200;
    private static final long FRAME_DELAY = 16L;

    private NumericWheelAdapter adapter;
    private int visibleItems = 5;
    private boolean cyclic;
    private int currentItem;
    /**
     * Pixels the rows stand below their resting place, less than one row.
     */
    private int scrollingOffset;
    /**
     * This is true from the first move until stepScroll finishes. It lets onScrollingStarted fire
     * once per gesture, and it means a tap without a move neither flings nor reports.
     */
    private boolean scrolling;
    private float lastTouchY;
    /**
     * This is the Scroller's Y at the previous frame, so each frame passes doScroll only the
     * change. It is reset to 0 before every fling or snap, since both start at 0.
     */
    private int lastScrollerY;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Keeping a single Runnable lets ACTION_DOWN cancel a pending frame with removeCallbacks.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            stepScroll();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF999999);
        currentPaint.setTextSize(textSize);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(0xFF333333);
        linePaint.setColor(0xFFDDDDDD);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        // A shorter list (a month with fewer days) keeps the last item it still has.
        if (currentItem >= count)
            currentItem = Math.max(0, count - 1);
        // The old offset belongs to the old list, so the rows restart at rest.
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0)
            return;
        if (cyclic)
            index = ((index % count) + count) % count;
        else
            index = Math.max(0, Math.min(index, count - 1));
        // By here index lies in 0..count-1. In a cyclic wheel of 10 items, -1 wraps to 9 and 12 to
        // 2; other wheels clamp those to 0 and 9.
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // Once laid out, each row is the view height split evenly, for example 300 / 5 = 60 px.
        // Before layout, the same 2.4 times the text size that onMeasure uses is returned.
        if (getHeight() > 0)
            return Math.max(1, getHeight() / visibleItems);
        return (int) (textPaint.getTextSize() * 2.4f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        int count = getItemsCount();
        if (count > 0) {
            // The width is the wider of the first and last item texts, measured with the
            // current-item paint.
            textWidth = (int) Math.max(currentPaint.measureText(adapter.getItemText(0)),
                    currentPaint.measureText(adapter.getItemText(count - 1)));
        }
        int width = textWidth + getPaddingLeft() + getPaddingRight();
        // For example, a 48 px text size gives rows of 115 px, so 5 rows need 575 px plus padding.
        int height = (int) (textPaint.getTextSize() * 2.4f) * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int centreY = getHeight() / 2;
        // These two lines are one row apart around the centre and frame the current item.
        canvas.drawLine(0, centreY - itemHeight / 2, getWidth(), centreY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centreY + itemHeight / 2, getWidth(), centreY + itemHeight / 2, linePaint);
        int count = getItemsCount();
        if (count == 0)
            return;
        // One extra row is drawn above and below the visible ones, so rows sliding in by
        // scrollingOffset are already painted. With 5 visible items, i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic)
                index = ((index % count) + count) % count;
            else if (index < 0 || index >= count)
                continue;
            float rowCentre = centreY + i * itemHeight + scrollingOffset;
            // A row takes the dark current paint while its centre is within half a row of the
            // middle.
            Paint paint = Math.abs(rowCentre - centreY) < itemHeight / 2f ? currentPaint : textPaint;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f,
                    rowCentre - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0)
            return false;
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on a spinning wheel stops the pending frame and the fling, so the finger
                // takes over where the wheel is.
                removeCallbacks(scrollStep);
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only whole pixels are applied, and lastTouchY advances by the same amount, so
                // leftover fractions carry into the next move instead of being lost.
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    startScrolling();
                    lastTouchY += delta;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (scrolling) {
                    lastScrollerY = 0;
                    if (Math.abs(velocity) > minFlingVelocity)
                        scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    // This runs even without a fling, so a slow release still snaps and reports.
                    stepScroll();
                }
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (WheelScrollListener listener : new ArrayList<WheelScrollListener>(scrollingListeners))
                listener.onScrollingStarted(this);
        }
    }

    /**
     * Moves the rows down by delta pixels (up when negative); each whole row passed makes the
     * item before (after) the current one current.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        // Java division truncates toward zero. With itemHeight 60 and currentItem 5, an offset of
        // 130 gives rows 2, position 3 and a remaining offset of 10. An offset of -70 gives rows
        // -1, position 6 and a remaining offset of -10.
        int rows = scrollingOffset / itemHeight;
        int position = currentItem - rows;
        if (cyclic) {
            position = ((position % count) + count) % count;
        } else if (position < 0) {
            // Past an end, rows shrinks to the rows actually left, so the offset is reduced only
            // by the rows that were consumed.
            rows = currentItem;
            position = 0;
        } else if (position >= count) {
            rows = currentItem - count + 1;
            position = count - 1;
        }
        scrollingOffset -= rows * itemHeight;
        currentItem = position;
        // A wheel that does not go round stops at its first and last items.
        if (!cyclic && ((position == 0 && scrollingOffset > 0) || (position == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
            // Stopping the Scroller ends a fling that has hit the first or last item.
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * One frame after the finger has left: goes on with the fling, then snaps to the nearest row,
     * then reports the item that the wheel stopped on.
     */
    private void stepScroll() {
        // While the fling or snap is still running, each frame applies its progress since the
        // previous frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollerY);
            lastScrollerY = y;
            postDelayed(scrollStep, FRAME_DELAY);
            return;
        }
        if (scrollingOffset != 0) {
            int itemHeight = getItemHeight();
            int target = 0;
            // A wheel more than half a row off moves on to the next row. With itemHeight 60, an
            // offset of 40 snaps by 20, which doScroll turns into the next item at offset 0; an
            // offset of 20 snaps back by -20.
            if (Math.abs(scrollingOffset) > itemHeight / 2)
                target = scrollingOffset > 0 ? itemHeight : -itemHeight;
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, target - scrollingOffset, SNAP_DURATION);
            postDelayed(scrollStep, FRAME_DELAY);
            return;
        }
        // This is reached only once the Scroller has stopped and the offset is 0, so
        // getCurrentItem is final for the listeners.
        scrolling = false;
        for (WheelScrollListener listener : new ArrayList<WheelScrollListener>(scrollingListeners))
            listener.onScrollingFinished(this);
    }
}
