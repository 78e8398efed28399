package com.syrizo.kkshop.ui;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Swipe-back drag of a SwipeBackFrameLayout: a drag from the left edge moves the page (child 1)
 * to the right over the shade (child 0). Released past a third of the width, or flung right, the
 * page slides out and the layout's callback finishes the screen; otherwise it slides back.
 */
class DragCallback extends ViewDragHelper.Callback {
    private static final float MIN_FLING_VELOCITY = 1000f;
    final SwipeBackFrameLayout owner;

    DragCallback(SwipeBackFrameLayout layout) {
        owner = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Only edge drags move the page; they capture it in onEdgeDragStarted.
        return false;
    }

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        owner.edgeFlag = edgeFlags;
        if (owner.menuView != null) {
            owner.dragHelper.captureChildView(owner.menuView, pointerId);
        }
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return owner.contentWidth;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return Math.max(0, Math.min(left, owner.contentWidth));
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (owner.contentWidth > 0) {
            // The shade fades out as the page uncovers it.
            owner.contentView.setAlpha(1f - (float) left / owner.contentWidth);
        }
        if (owner.moveListener != null) {
            owner.moveListener.onMove(left);
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int left = releasedChild.getLeft();
        boolean out = xvel > MIN_FLING_VELOCITY || (xvel >= 0 && left > owner.contentWidth / 3);
        owner.dragHelper.settleCapturedViewAt(out ? owner.contentWidth : 0, releasedChild.getTop());
        owner.invalidate();
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_IDLE && owner.menuView != null
                && owner.contentWidth > 0 && owner.menuView.getLeft() >= owner.contentWidth
                && owner.callback != null) {
            owner.callback.onFinish();
        }
    }
}
