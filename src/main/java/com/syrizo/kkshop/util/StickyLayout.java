/*
 * A RelativeLayout that shrinks and expands a header view by vertical drags, between a minimum
 * height from a dimension resource and the header's measured height. On the first window focus it
 * looks up the header, content, title and container views by id name and records their sizes.
 * onInterceptTouchEvent takes over mostly vertical drags below the header, onTouchEvent turns each
 * move into a height change, and on release smoothSetHeaderHeight animates to collapsed or
 * expanded. setHeaderHeight moves the header with a negative top margin, fades and hides the
 * container, and reports a 0 to 100 scale to the listener.
 */
package com.syrizo.kkshop.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.easyder.kkshop.R;

import java.util.NoSuchElementException;

public class StickyLayout extends RelativeLayout {

	private HeaderChangeListener headerChangeListener;
	private View stickyHeader;
	private View stickyContent;
	private View titleView;
	private int originalHeaderHeight;// header的开始高度
	private int headerHeight;// header移动中高度
	private int containerHeight;
	public View container;

	/**
	 * Static fields, shared by every instance and rewritten whenever any instance initialises.
	 */
	private static int minHeaderHeight;// header最小高度
	private static int maxOffset;

	private int lastX = 0;
	private int lastY = 0;

	private int interceptDownX = 0;
	private int interceptDownY = 0;

	private int touchSlop;// 系统能识别的最小滑动距离

	private boolean sticky = true;
	private boolean hasScrollableHeader = false;
	private GiveUpTouchEventListener giveUpListener;
	private TouchEventListener touchListener;
	private boolean interceptTopArea = true;
	/**
	 * Public static state shared across instances: 2 means collapsed at minHeaderHeight, 1 means
	 * any taller height.
	 */
	public static int headerState = 1;

	public interface HeaderChangeListener {
		public void onHeaderChanged(int scale);
	}

	public void setOnHeaderChangeListener(HeaderChangeListener listener) {
		this.headerChangeListener = listener;
	}

	public StickyLayout(Context context) {
		super(context);
	}

	public StickyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public StickyLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs until both views are found; measured heights are available here because layout has
		// taken place by the time the window first gains focus.
		if (hasFocus && (stickyHeader == null || stickyContent == null)) {
			minHeaderHeight = (int) getContext().getResources().getDimension(R.dimen.cart_item_height1);
			// 180 dp converted to pixels; at this header height the top margin set in
			// setHeaderHeight is zero.
			maxOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getContext().getResources().getDisplayMetrics());
			initViews();
		}
	}

	private void initViews() {
		int headerId = getResources().getIdentifier("sticky_header", "id", getContext().getPackageName());
		int contentId = getResources().getIdentifier("sticky_content", "id", getContext().getPackageName());
		int titleId = getResources().getIdentifier("linear_selecttitle", "id", getContext().getPackageName());
		int containerId = getResources().getIdentifier("container", "id", getContext().getPackageName());
		// A layout without sticky_header or sticky_content fails here with NoSuchElementException.
		if (headerId == 0 || contentId == 0) {
			throw new NoSuchElementException("Did your view with id \"sticky_header\" or \"sticky_content\" exists?");
		}
		stickyHeader = findViewById(headerId);
		stickyContent = findViewById(contentId);
		container = findViewById(containerId);
		titleView = findViewById(titleId);
		originalHeaderHeight = stickyHeader.getMeasuredHeight();
		containerHeight = container.getMeasuredHeight();
		headerHeight = originalHeaderHeight;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// While the header is no taller than minHeaderHeight, hasScrollableHeader stays false and
		// setHeaderHeight re-runs initViews on every call.
		if (headerHeight > minHeaderHeight) {
			hasScrollableHeader = true;
		}
		Log.d("StickyLayout", "mTouchSlop = " + touchSlop + "mHeaderHeight = " + headerHeight);
	}

	public interface GiveUpTouchEventListener {
		public boolean shouldGiveUp(MotionEvent event);
	}

	public interface TouchEventListener {
		public boolean handleTouchEvent(MotionEvent event);
	}

	public void setOnGiveUpTouchEventListener(GiveUpTouchEventListener l) {
		this.giveUpListener = l;
	}

	public void setOnZDYTouchEventListener(TouchEventListener l) {
		this.touchListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = false;
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			interceptDownX = x;
			interceptDownY = y;
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = x - interceptDownX;
			int deltaY = y - interceptDownY;
			if (container==null) {
				return false;
			}else{
				if (container.getVisibility()==View.VISIBLE) {
					headerState=1;
				}
				// Moves whose current y lies within the header height are left to the child views.
				if (interceptTopArea && y <= getHeaderHeight()) {
					intercepted = false;
				} else {
					// Moves with |deltaY| <= |deltaX| count as horizontal and stay with the child
					// views.
					if (Math.abs(deltaY) <= Math.abs(deltaX)) {
						intercepted = false;
					} else {
						// Example with touchSlop 8: in state 1 an upward drag of 10 px (deltaY
						// -10) is intercepted so the header can collapse. A downward drag is taken
						// only when giveUpListener agrees.
						if (headerState == 1 && deltaY <= -touchSlop) {
							// 向上滑动
							intercepted = true;
						} else if (giveUpListener != null && giveUpListener.shouldGiveUp(ev) && deltaY >= touchSlop) {
							// 向下滑动
							intercepted = true;
						} else {
							intercepted = false;
						}
					}
				}
				
			}
			
			break;
		case MotionEvent.ACTION_UP:
			intercepted = false;
			interceptDownY = 0;
			interceptDownX = 0;
			break;
		}

		Log.d("StickyLayout", "intercepted=" + intercepted);
		// With sticky false nothing is ever intercepted, whatever the checks above decided.
		if (intercepted && sticky) {
			return true;
		}
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (sticky) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			int deltaX;
            int deltaY;

            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    deltaX = x - lastX;
                    deltaY = y - lastY;
                    Log.d(StickyLayout.class.getSimpleName(), "mHeaderHeight=" + headerHeight + "  deltaY=" + deltaY + "  mlastY=" + lastY);
                    // deltaY is measured from the previous event's y, seeded by the intercepted
                    // DOWN, so the header follows the finger step by step.
                    headerHeight += deltaY;
                    setHeaderHeight(headerHeight);
                    break;
                case MotionEvent.ACTION_UP:
                    int destHeight;
                    // Example: with an original height of 500 px, release at 190 px (≤ 200)
                    // collapses to minHeaderHeight, and release at 250 px springs back to 500.
                    if(headerHeight<=originalHeaderHeight*0.4){
                        destHeight = minHeaderHeight;
                        headerState = 2;
                    }else {
                        destHeight = originalHeaderHeight;
                        headerState = 1;
                    }

                    smoothSetHeaderHeight(headerHeight, destHeight, 500);
                    Log.i("TEST", "StickyLayout:action_up"+headerState);	//测试
                    break;
            }
            lastX = x;
            lastY = y;

            // touchListener is called without a null check, so it has to be set before touches
            // reach a sticky layout.
            touchListener.handleTouchEvent(event);
        }
        // Always returns true, so this view keeps the gesture even when sticky is false.
        return true;
    }

	public void smoothSetHeaderHeight(final int from, final int to, long duration) {
		smoothSetHeaderHeight(from, to, duration, false);
	}

	public void smoothSetHeaderHeight(final int from, final int to, long duration, final boolean modifyOriginalHeaderHeight) {
		// Example: 500 ms gives (int)(0.5 * 30) + 1 = 16 frames about 33 ms apart. From 190 to 500
		// each step adds 310 / 16 = 19.375 px, and the last frame is set exactly to `to` to absorb
		// rounding.
		final int frameCount = (int) (duration / 1000f * 30) + 1;
		final float partation = (to - from) / (float) frameCount;
		new Thread("Thread#smoothSetHeaderHeight") {
			public void run() {
				for (int i = 0; i < frameCount; i++) {
					final int height;
					if (i == frameCount - 1) {
						height = to;
					} else {
						height = (int) (from + partation * i);
					}
					// Each height is posted to the UI thread, where views may be changed; this
					// worker thread only schedules and sleeps.
					post(new Runnable() {
						public void run() {
							setHeaderHeight(height);
						}
					});
					try {
						sleep(1000 / 30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				if (modifyOriginalHeaderHeight) {
					// Runs on the worker thread once the last height is queued, which can be
					// before that post has executed.
					setOriginalHeaderHeight(to);
				}
			};
		}.start();
	}

	public void setOriginalHeaderHeight(int originalHeaderHeight) {
		this.originalHeaderHeight = originalHeaderHeight;
	}

	public void setHeaderHeight(int height) {
		if (!hasScrollableHeader) {
			initViews();
		}
		// Clamps into [minHeaderHeight, originalHeaderHeight]; only full collapse sets state 2.
		if (height <= minHeaderHeight) {
			height = minHeaderHeight;
		} else if (height > originalHeaderHeight) {
			height = originalHeaderHeight;
		}
		if (height == minHeaderHeight) {
			headerState = 2;
		} else {
			headerState = 1;
		}

		Resources resources = getResources();

		if (stickyHeader == null || stickyHeader.getLayoutParams() == null) {
			return;
		}
		if (headerChangeListener != null) {
			// The scale is 100 at minHeaderHeight and 0 at maxOffset, e.g. min 100, maxOffset 540
			// and height 320 give 100 - 220 * 100 / 440 = 50, using integer division.
			headerChangeListener.onHeaderChanged(100 - (height - minHeaderHeight) * 100 / (maxOffset - minHeaderHeight));
		}
		LayoutParams params = (LayoutParams) stickyHeader.getLayoutParams();
		// At a height equal to maxOffset the top margin is 0; each pixel less moves the header up
		// by one pixel.
		params.setMargins(0, -(maxOffset - height), 0, 0);

		stickyHeader.setLayoutParams(params);
		stickyHeader.requestLayout();
		headerHeight = height;
		// Alpha runs from 0 at minHeaderHeight to 1 at originalHeaderHeight. At exactly 0 the
		// container is also GONE, and onInterceptTouchEvent reads that visibility back when
		// resetting headerState.
		container.setAlpha((float) ((headerHeight * 1.0 - minHeaderHeight) / (originalHeaderHeight * 1.0 - minHeaderHeight)));

		if ((float) ((headerHeight * 1.0 - minHeaderHeight) / (originalHeaderHeight * 1.0 - minHeaderHeight)) == 0.0f) {
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);

		}

	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}
}
