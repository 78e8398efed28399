/* Stand-in for the RecyclerViewSwipeDismiss library's SwipeDismissRecyclerViewTouchListener: a touch
 * listener for a RecyclerView that lets the item under the finger follow a swipe (sideways, or up and
 * down once Builder.a(true) asks for vertical swipes, as a horizontal list needs) and, when the swipe
 * passes half the item or ends in a fling that way, asks the callbacks to dismiss it and reports its
 * position. The item is put back otherwise. Builder.a(...) (ProGuard names) set the options, a() builds. */
package io.github.codefalling.recyclerviewswipedismiss;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeDismissRecyclerViewTouchListener implements View.OnTouchListener {
    private final RecyclerView recyclerView;
    private final a_2.b_2 callbacks;
    private final boolean vertical;
    private final a_2.c_2 dismissListener;
    private final int touchSlop;
    private final int minFlingVelocity;

    private View downView;
    private int downPosition = RecyclerView.NO_POSITION;
    private float downX;
    private float downY;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    SwipeDismissRecyclerViewTouchListener(Builder builder) {
        recyclerView = builder.recyclerView;
        callbacks = builder.callbacks;
        vertical = builder.vertical;
        dismissListener = builder.dismissListener;
        ViewConfiguration config = ViewConfiguration.get(recyclerView.getContext());
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity() * 16;
    }

    public static class Builder {
        final RecyclerView recyclerView;
        final a_2.b_2 callbacks;
        boolean vertical;
        a_2.c_2 dismissListener;

        public Builder(RecyclerView recyclerView, a_2.b_2 callbacks) {
            this.recyclerView = recyclerView;
            this.callbacks = callbacks;
        }

        /** With true, items are swiped up or down instead of sideways. */
        public Builder a(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        /** Sets the listener told the position of each dismissed item. */
        public Builder a(a_2.c_2 listener) {
            this.dismissListener = listener;
            return this;
        }

        public SwipeDismissRecyclerViewTouchListener a() {
            return new SwipeDismissRecyclerViewTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                downX = event.getRawX();
                downY = event.getRawY();
                downView = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (downView != null) {
                    downPosition = recyclerView.getChildAdapterPosition(downView);
                    if (downPosition == RecyclerView.NO_POSITION || !callbacks.a(downPosition)) {
                        downView = null;
                    } else {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE: {
                if (downView == null) {
                    return false;
                }
                velocityTracker.addMovement(event);
                float along = vertical ? event.getRawY() - downY : event.getRawX() - downX;
                float across = vertical ? event.getRawX() - downX : event.getRawY() - downY;
                if (!swiping && Math.abs(along) > touchSlop && Math.abs(along) > Math.abs(across)) {
                    swiping = true;
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
                // While swiping, this stub only moves the item with the finger. The library also
                // fades the item as it moves away.
                if (swiping) {
                    if (vertical) {
                        downView.setTranslationY(along);
                    } else {
                        downView.setTranslationX(along);
                    }
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP: {
                if (downView == null || !swiping) {
                    reset();
                    return false;
                }
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float along = vertical ? event.getRawY() - downY : event.getRawX() - downX;
                float velocity = vertical ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
                int size = vertical ? downView.getHeight() : downView.getWidth();
                boolean dismiss = Math.abs(along) > size / 2f
                        || (Math.abs(velocity) > minFlingVelocity && Math.signum(velocity) == Math.signum(along));
                View view2 = downView;
                int position = downPosition;
                // reset() puts the item straight back before the callbacks run, so a dismissed
                // item is reported sitting in place. The library instead slides and fades the item
                // out before it reports the dismissal.
                reset();
                if (dismiss) {
                    callbacks.a(view2);
                    if (dismissListener != null) {
                        dismissListener.a(position);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                reset();
                return false;
            default:
                return false;
        }
    }

    /** Puts the item back and forgets the gesture. */
    private void reset() {
        if (downView != null) {
            downView.setTranslationX(0);
            downView.setTranslationY(0);
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        downView = null;
        downPosition = RecyclerView.NO_POSITION;
        swiping = false;
    }
}
