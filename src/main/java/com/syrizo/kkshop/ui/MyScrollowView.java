/*
 * Extends ScrollView so that dragging past the top or bottom of its first child moves that child
 * by half the finger distance, then springs it back with a 300 ms translate animation on release.
 * onFinishInflate captures the child and onLayout records its resting bounds in originalRect.
 * onTouchEvent then works from the atTop/atBottom flags and downY, which it sets on ACTION_DOWN
 * and refreshes during moves. Scroll changes go to an optional listener, and each offset
 * computation posts a delayed message to a handler.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class MyScrollowView extends ScrollView {
    private View childView;
    private Rect originalRect = new Rect();// childView初始的位置

    private boolean canMove = false;// 子View是否被拖动过

    public MyScrollowView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyScrollowView(Context context) {
        super(context);
    }

    /**
     * 根据XML生成视图工作完成.该函数在生成view对象后调用.
     */
    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child is tracked; with no child, childView stays null and onLayout
            // records nothing.
            childView = getChildAt(0);
        }
    }

    /**
     * 获取childview初始的位置 具体见view的摆放阶段onLayout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 保存子View的初始位置 只考虑第一个子View
        if (childView == null)
            return;
        else {
            // Re-recorded on every layout pass, and the drag offset is added to these resting
            // values.
            originalRect.set(childView.getLeft(), childView.getTop(),
                    childView.getRight(), childView.getBottom());
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (childView == null)
            return super.dispatchTouchEvent(ev);
        else {
            return super.dispatchTouchEvent(ev);
        }
    }

    private float downY;
    /**
     * 触摸事件处理。 这里关键是对actionmove事件的处理
     * 
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        lastScrollY = getScrollY();
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            atTop = isAtTop();
            atBottom = isAtBottom();
            downY = ev.getY();
            break;
        // 移动处理
        case MotionEvent.ACTION_MOVE:
            if (atTop||atBottom) {
                atTop = isAtTop();
                atBottom = isAtBottom();
                
                // downY is reset during moves made away from an edge, so the distance counts from
                // where the edge was reached.
                int distance = (int) (ev.getY() - downY);
                if (( (atTop && distance > 0)
                        || (atBottom && distance < 0) )||(atBottom&&atTop) ) {
                    // 按一半的偏移量移动childView
                	int bottom = (int) (distance*.5f);
                    // Example: a 100 px pull downward at the top gives distance 100, so the child
                    // is laid out 50 px below its resting bounds.
                    childView.layout(originalRect.left,
                            originalRect.top + bottom, originalRect.right,
                            originalRect.bottom + bottom);
                    canMove = true;
                }

            } else {
            	downY = ev.getY();
            	atTop = isAtTop();
                atBottom = isAtBottom();
            }
            break;
        // 抬起事件，回弹动画处理
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:

            // canMove is true only if a move actually shifted the child, so releases without an
            // edge drag skip the rebound.
            if (canMove) {
                canMove = false;
                atTop = false;
                atBottom = false;
                // 回弹动画
                TranslateAnimation ta = new TranslateAnimation(0, 0,
                        childView.getTop(), originalRect.top);
                // The animation runs from the child's dragged top to its resting top, used as Y
                // deltas.
                ta.setDuration(300);
                childView.startAnimation(ta);
                // The layout snaps back at once, and the animation only draws the transition back.
                childView.layout(originalRect.left, originalRect.top,
                        originalRect.right, originalRect.bottom);
               
            }
            break;
        }
        // super.onTouchEvent still runs for every event, so normal scrolling and flinging go on
        // alongside the drag offset.
        return super.onTouchEvent(ev);
    }

    Handler handler = new ScrollHandler2(this);
    @Override
    protected int computeVerticalScrollOffset() {
        Log.i("height", "computeVerticalScrollOffset");

        // Each call queues an empty message on the handler after 5 ms.
        handler.sendMessageDelayed(handler.obtainMessage(), 5);
        return super.computeVerticalScrollOffset();
    }

    /**
     * 判断ScrollView是否到达子View的顶部
     */
    private boolean isAtTop() {
        return getScrollY() == 0||(childView.getHeight()<getHeight()+getScrollY());//getScrollY()不等于0时，若子View高度小于可见区域底边位置，也作为到达顶部处理
    }

    /**
     * 判断ScrollView是否到达子View的底部
     */
    private boolean atBottom;
    private boolean atTop;
    private boolean isAtBottom() {
    	if(childView.getHeight()<=getMeasuredHeight()+getScrollY()){//如果当前childView高度不大于scrollView的测量高度加滚动距离,说明滑动到底部了

    	return 	true;
    	}
    	return false;
    }

    int lastScrollY;

    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }

    OnScrollListener scrollListener;

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new vertical position t is passed, and nothing is called while no listener is
        // set.
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }
}
