/*
 * ListView with a pull-down header and a pull-up footer. While the first row is visible, vertical
 * drags grow the header's visible height; while the last row is visible, they grow the footer's
 * bottom margin, both by finger distance divided by 1.8. On release, a header taller than
 * headerHeight starts a refresh and a footer margin over 50 px starts a load, each reported
 * through IXListViewListener, and a Scroller animates header or footer back in computeScroll. The
 * list is its own scroll listener to track totalItemCount and forwards callbacks to the client's
 * listener.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;

public class XListView extends ListView implements AbsListView.OnScrollListener {
    private static final int SCROLL_DURATION = 400;
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /**
     * Drag divisor: a 90 px drag adds 50 px of header height or footer margin.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private OnScrollListener scrollListener;
    private IXListViewListener xListViewListener;
    private XListViewHeader headerView;

    private XListViewFooter footerView;
    /**
     * -1 means no gesture in progress; the next touch event records its raw Y first.
     */
    private float lastY = -1;
    private Scroller scroller;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing = false;
    private boolean loadingMore;
    private int totalItemCount;
    private boolean footerAdded = false;
    /**
     * -1 disables the cap; when the adapter count minus header and footer equals this, moves only
     * hide the footer.
     */
    private int maxCount = -1;

    private TextView headerTime;
    // 0: header height is animating, 1: footer margin is animating
    private int scrollTarget;

    RelativeLayout headerContent;
    
    /**
     * Height the header must exceed to arm and start a refresh, and the height it rests at while
     * refreshing.
     */
    int headerHeight;
    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public XListView(Context context) {
        super(context);
        initView(context);Class<Hack> hackClass = Hack.class;
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);Class<Hack> hackClass = Hack.class;
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);Class<Hack> hackClass = Hack.class;
    }


 
    
    private void initView(Context context) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        scroller = new Scroller(context, new DecelerateInterpolator());
        // setOnScrollListener is overridden to store the client's listener, so super must be
        // called here to make this object the list's real listener.
        super.setOnScrollListener(this);
        headerView = new XListViewHeader(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        addHeaderView(headerView);
     
        footerView = new XListViewFooter(context);
    
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Added once and before the adapter is set, so the adapter the list wraps includes it.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
        
        if (adapter.getCount() < 4) {
            hideFooter();
        } 
       
        super.setAdapter(adapter);
     
    }

    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        this.pullRefreshEnabled = pullRefreshEnable;
        if (!pullRefreshEnabled) {
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    public void setPullLoadEnable(boolean pullLoadEnable) {
        this.pullLoadEnabled = pullLoadEnable;
        if (!pullLoadEnabled) {
            footerView.hide();
            footerView.setOnClickListener(null);
        } else {
            // Enabling clears any pending load so the footer returns to state 0.
            loadingMore = false;
            footerView.show();
            footerView.setState(0);
            footerView.setOnClickListener(new ToastUtil(this));
        }
    }

    public void stopRefresh() {
        // Clears refreshing first so resetHeaderHeight animates the header all the way to 0.
        if (refreshing) {
            refreshing = false;
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(0);
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    private void notifyScrollListener()
    {
        if(scrollListener instanceof OnXScrollListener) {
          OnXScrollListener xScrollListener = (OnXScrollListener)scrollListener;
          xScrollListener.onXScroll(this);
        }
    }
    
    private void updateHeaderHeight(float delta) {
        // Unless refreshing, the header moves to state 1 once taller than headerHeight and back to
        // 0 otherwise; setSelection(0) keeps the first row pinned while the header resizes.
        headerView.setVisiableHeight((int) delta
                + headerView.getVisiableHeight());
        if (pullRefreshEnabled && !refreshing) {
            if (headerView.getVisiableHeight() > headerHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        setSelection(0);
    }

    private void resetHeaderHeight() {
        // Resting height is 0 normally and headerHeight while refreshing; no animation if already
        // 0 or refreshing at or below headerHeight. Example: height 180, headerHeight 120,
        // refreshing starts a 400 ms scroll from 180 by -60.
        int height = headerView.getVisiableHeight();
        if (height == 0)
            return;
        if (refreshing && height <= headerHeight) {
            return;
        }
        int finalHeight = 0;
        if (refreshing && height > headerHeight) {
            finalHeight = headerHeight;
        }
        scrollTarget = 0;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // Example: margin 30 plus delta 25 gives 55, over 50, so the footer moves to state 1
        // unless a load is running.
        int height = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !loadingMore) {
            if (height > PULL_LOAD_MORE_DELTA) {
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }
        footerView.setBottomMargin(height);

    }

    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            // Selects the footer for computeScroll before animating its margin back to 0.
            scrollTarget = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    public void hideFooter() {
        footerView.setVisibility(View.GONE);
        invalidate();
    }

    public void showFooter() {
        footerView.setVisibility(View.VISIBLE);
        invalidate();
    }

    final void startLoadMore() {
        // Set before onLoadMore so a stopLoadMore called from inside the callback takes effect.
        loadingMore = true;
        footerView.setState(2);
        if (xListViewListener != null) {
            xListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }

        // getAction is not masked, so secondary-pointer events fall into the default branch and
        // end the drag like an up.
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	
            lastY = ev.getRawY();

            break;
        case MotionEvent.ACTION_MOVE:
        	
            // getAdapter returns the wrapped adapter, whose count includes the header and footer
            // added here, hence the 2; this break also leaves lastY unchanged.
            if(getAdapter() != null && (getAdapter().getCount() - 2 == maxCount)){
            	hideFooter();
            	break;
            }
            
            final float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            // Header branch: the first row is visible and the header is already showing or the
            // finger moves down.
            if (getFirstVisiblePosition() == 0
                    && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {

                updateHeaderHeight(deltaY / OFFSET_RADIO);
                           
                notifyScrollListener();
              
              
            } else if (getLastVisiblePosition() == totalItemCount - 1
                    && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                 
                // Footer branch: the last row is visible and the margin is positive or the finger
                // moves up; the sign flip makes an upward drag grow the margin.
                updateFooterHeight(-deltaY / OFFSET_RADIO);
            }
            break;
        default:
        
            // Any action other than down or move, including up and cancel, ends the gesture here.
            lastY = -1;
  
            if (getFirstVisiblePosition() == 0) {
                if (pullRefreshEnabled
                        && !refreshing
                        && headerView.getVisiableHeight() > headerHeight) {
                    // Set before onRefresh so a stopRefresh from inside the callback takes effect;
                    // otherwise the following resetHeaderHeight settles the header at
                    // headerHeight.
                    refreshing = true;
                    headerView.setState(2);
                    if (xListViewListener != null) {
                        xListViewListener.onRefresh();
                    }
                }
                resetHeaderHeight();
              
            }
            if (getLastVisiblePosition() == totalItemCount - 1) {
                if (pullLoadEnabled
                        && !loadingMore
                        && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                    startLoadMore();
                }
                resetFooterHeight();
              
            }
          
            break;
        }
      
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Applies one Scroller frame to the header height or footer margin, as scrollTarget
        // selects, and keeps invalidating until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                headerView.setVisiableHeight(scroller.getCurrY());    	
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }

            postInvalidate();
            notifyScrollListener();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Counts every row including header and footer; the touch code compares the last visible
        // position against it.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        xListViewListener = l;
    }

    /**
     * A scroll listener that also gets onXScroll while the header is dragged and on each frame of
     * a header or footer animation.
     */
    public interface OnXScrollListener extends OnScrollListener {
        public void onXScroll(View view);
    }

    /**
     * Callbacks for a triggered refresh or load; stopRefresh and stopLoadMore clear the matching
     * state afterwards.
     */
    public interface IXListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }
}
