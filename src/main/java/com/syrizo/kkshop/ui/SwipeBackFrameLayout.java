/*
 * FrameLayout that hands its touch stream to a ViewDragHelper tracking drags from the left edge.
 * Child 0 is the content and starts fully transparent, child 1 the menu; drag handling itself
 * lives in the DragCallback given to the helper. Listeners for a finished swipe and for the start
 * of a move can be set, and computeScroll keeps redrawing while the helper settles a released
 * view.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.jiajixin.nuwa.Hack;

public class SwipeBackFrameLayout extends FrameLayout {
    public final static String TAG = SwipeBackFrameLayout.class.getSimpleName();
    View contentView;
    View menuView;
    ViewDragHelper dragHelper;

    public SwipeBackFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDragHelper();Class<Hack> hackClass = Hack.class;
    }

    public SwipeBackFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);Class<Hack> hackClass = Hack.class;
    }

    public SwipeBackFrameLayout(Context context) {
        this(context, null);Class<Hack> hackClass = Hack.class;
    }
    
    private void initDragHelper() {
    	// Sensitivity 0.1 makes the helper's touch slop ten times the platform default, so a drag
    	// must travel further before it is captured.
    	dragHelper = ViewDragHelper.create(this, 0.1f, new DragCallback(this));
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        try {
            // An ArrayIndexOutOfBoundsException from the helper is swallowed, and the event is
            // then not intercepted.
            intercept =  dragHelper.shouldInterceptTouchEvent(ev);
        }catch(ArrayIndexOutOfBoundsException ex) {
           
        }
        return intercept;    
    }

    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaching this view is fed to the helper and reported as consumed, so the
        // rest of the gesture keeps arriving here.
        dragHelper.processTouchEvent(event);
        return true;
    }
    int edgeFlag;
  
  
  
    OnStartMoveListener moveListener;
    
    int contentWidth;
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are fixed at inflation, so the layout needs at least two by then.
        contentView = getChildAt(0);
        contentView.setAlpha(0);
        menuView = getChildAt(1);
    }
    
    @Override
    protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        super.onLayout(arg0, arg1, arg2, arg3, arg4);
        // Refreshed on every layout pass so it follows the content child's current width.
        contentWidth = contentView.getWidth();
    }
    
    @Override
    public void computeScroll() {
    	super.computeScroll();
    	 // continueSettling returns true while a settle is running; invalidating schedules another
    	 // frame so computeScroll runs again.
    	 if(dragHelper.continueSettling(true)) {
    	 	invalidate();
    	 }
    } 
    
    OnSwipeFinishListener callback;
    
    public void setCallback(OnSwipeFinishListener callback) {
    	this.callback = callback;
    }
    
    public void setStartMove(OnStartMoveListener moveListener) {
    	this.moveListener = moveListener;
    }
    
    public interface  OnSwipeFinishListener {
    	 public void onFinish();
    
    }
     
    public  interface  OnStartMoveListener {
    	public void onMove(int width);
    }
    

    
 
}
