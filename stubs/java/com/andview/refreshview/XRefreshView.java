/* Stand-in for the XRefreshView library (com.andview.refreshview.XRefreshView): a LinearLayout that holds
 * its content view, keeps the refresh/load-more flags and calls its listener when the user pulls down at
 * the top (refresh) or up at the bottom (load more), when asked to refresh on start, or, with auto
 * load-more, when an AbsListView child scrolls to its last row. No header or footer view is drawn.
 * ProGuard names kept: fields b (refreshing) and c (loading more), a(boolean), c(), d(), class a_2. */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    /** True while a refresh runs, until c() is called. */
    public boolean b;
    /** True while a load-more runs, until d() is called. */
    public boolean c;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean moveForHorizontal;
    private boolean contentAtTop = true;
    private XRefreshViewListener listener;
    private AbsListView.OnScrollListener absListScrollListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int pullDirection;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface XRefreshViewListener {
        default void onRefresh() {
        }

        default void onRefresh(boolean isPullDown) {
        }

        default void onLoadMore() {
        }

        default void onLoadMore(boolean isSilence) {
        }

        default void onRelease(float direction) {
        }

        default void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
    }

    /** Listener base (ProGuard name): a() is the refresh, a(boolean) the load-more. */
    public static class a_2 implements XRefreshViewListener {
        public void a() {
        }

        public void a(boolean isSilence) {
        }

        @Override
        public void onRefresh() {
            a();
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            a(isSilence);
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public boolean getPullLoadEnable() {
        return pullLoadEnable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /** With true, a mostly sideways drag is left to the content (e.g. a ViewPager around it). */
    public void setMoveForHorizontal(boolean allow) {
        moveForHorizontal = allow;
    }

    /** Starts a refresh once the view is laid out. */
    public void setAutoRefresh(boolean auto) {
        if (auto) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    /** Tells whether the content shows its first row, so that a pull down may refresh. */
    public void a(boolean atTop) {
        contentAtTop = atTop;
    }

    /** Stops the refresh. */
    public void c() {
        b = false;
    }

    /** Stops the load-more. */
    public void d() {
        c = false;
    }

    /** Becomes the scroll listener of the AbsListView content, passes its events on, and loads more at the end. */
    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener scrollListener) {
        absListScrollListener = scrollListener;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (!(content instanceof AbsListView)) {
            return;
        }
        ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                absListScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                absListScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                if (autoLoadMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    startLoadMore(true);
                }
            }
        });
    }

    private void startRefresh() {
        if (!pullRefreshEnable || b || c) {
            return;
        }
        b = true;
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(true);
        }
    }

    private void startLoadMore(boolean silence) {
        if (!pullLoadEnable || b || c) {
            return;
        }
        c = true;
        if (listener != null) {
            listener.onLoadMore();
            listener.onLoadMore(silence);
        }
    }

    private boolean contentCanScroll(int direction) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return pullDirection != 0;
    }

    /** Notes where a touch starts and, once it moves far enough up or down, which way it pulls. */
    private void trackPull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            pullDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection == 0) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (Math.abs(dy) <= touchSlop || (moveForHorizontal && Math.abs(dx) > Math.abs(dy))) {
                return;
            }
            if (dy > 0 && pullRefreshEnable && contentAtTop && !contentCanScroll(-1)) {
                pullDirection = 1;
            } else if (dy < 0 && pullLoadEnable && !contentCanScroll(1)) {
                pullDirection = -1;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        if (pullDirection == 0) {
            return true;
        }
        float dy = ev.getY() - downY;
        int threshold = getHeight() / 6;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullDirection > 0 && listener != null && threshold > 0) {
                    listener.onHeaderMove(Math.max(0, dy) / threshold, (int) Math.max(0, dy));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onRelease(pullDirection);
                }
                if (pullDirection > 0 && dy > threshold) {
                    startRefresh();
                } else if (pullDirection < 0 && -dy > threshold) {
                    startLoadMore(false);
                }
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullDirection = 0;
                break;
            default:
                break;
        }
        return true;
    }
}
