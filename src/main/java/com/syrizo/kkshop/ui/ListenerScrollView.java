/*
 * A ScrollView that reports its scroll offset to one optional listener on each touch event. When
 * the finger lifts, it sends a message 5 ms later to a ScrollHandler built with this view. The
 * report is made before the base class handles the event, so the listener sees the offset from
 * before this event's scroll.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ListenerScrollView extends ScrollView {

	int scrollY;
	OnScrollListener scrollListener;
	Handler scrollHandler = new ScrollHandler(this);

	public interface OnScrollListener {
		public void onScroll(int scrollY);
	}

	public ListenerScrollView(Context context) {
		this(context, null);
	}

	public ListenerScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollListener != null) {
			scrollY = this.getScrollY();
			scrollListener.onScroll(scrollY);
		}

		// getAction is not masked, so only a plain ACTION_UP matches, and a secondary pointer
		// lifting does not.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP://手指松开.
			// 延迟向Handler发送消息
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

}
