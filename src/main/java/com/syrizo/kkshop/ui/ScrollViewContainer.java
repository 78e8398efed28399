/*
 * Stacks two child views vertically and slides between them: child 0 on top, child 1 directly
 * below it, both shifted by one shared vertical offset. Touch moves drag the offset directly, and
 * on release a fling or the halfway point picks a direction. A Timer then posts a message every 2
 * ms to a Handler, whose handleScroll steps the offset by 6.5 px per tick until it reaches 0 or
 * -contentHeight. Drag moves and timer ticks end with requestLayout, and onLayout places both
 * children from the offset. currentViewIndex records which child is fully shown once a drag or
 * slide ends at an edge.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jiajixin.nuwa.Hack;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ScrollViewContainer extends RelativeLayout {
    
    /**
     * Values of currentViewIndex: LEFT means the top child is fully shown (offset 0), RIGHT means
     * the bottom child is (offset -contentHeight).
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    
    // no scroll in progress; the timer is stopped on the next tick
    private static final int ANIMATION = 2;
    /**
     * Slide directions for scrollState: SCROLL_LEFT decreases offset toward -contentHeight to
     * reveal the bottom child, SCROLL_RIGHT increases it toward 0.
     */
    private static final int SCROLL_LEFT = 0;
    private static final int SCROLL_RIGHT = 1;
    private int scrollState = 2;
    /**
     * Pixels the offset moves per timer tick; at one tick every 2 ms, an 800 px slide takes about
     * 124 ticks.
     */
    private static final float VELOCITY = 6.5f;
    /**
     * Units passed to computeCurrentVelocity, so velocities are in pixels per 700 ms and MIN_SPEED
     * is compared in those units.
     */
    private static final int UNIT = 700;
    private static final float MIN_SPEED = 500f;
    
  
    private View topView;
    private View bottomView;
    /**
     * Y of the previous touch event; each dragging move adds the difference to offset.
     */
    private float lastY;
    
    private VelocityTracker velocityTracker;
    
    /**
     * The handler field initializer runs right after super(), before initTimer, so the timer
     * always receives a non-null handler.
     */
    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {super(context, attrs, defStyle);initTimer();Class<Hack> hackClass = Hack.class;}
    public ScrollViewContainer(Context context, AttributeSet attrs) {super(context, attrs);initTimer();Class<Hack> hackClass = Hack.class;}
    public ScrollViewContainer(Context context) {super(context);initTimer();Class<Hack> hackClass = Hack.class;}
    private boolean initialized = false;
    int currentViewIndex = 0;
    /**
     * Vertical shift of the top child; drags and slides keep it within [-contentHeight, 0], and
     * startAnimation briefly sets it to 1.
     */
    private float offset;
    private int containerWidth;

    /**
     * Bound to the thread that constructs the view, so handleScroll and its layout requests run
     * there, not on the Timer thread.
     */
    private Handler handler = new ContainerHandler(this);
    
    private OnTouchListener topTouchListener = new TopTouchListener(this);
    
    private OnTouchListener bottomTouchListener = new BottomTouchListener(this);
    
    private ScrollTimer scrollTimer;
    /**
     * Container height at first measure, which is also the farthest the top child can be shifted
     * up.
     */
    private int contentHeight;
   
    /**
     * Gate dragging from the top child (canPullUp) and from the bottom child (canPullDown).
     */
    boolean canPullUp;

    boolean canPullDown;
    
    /**
     * 0 allows dragging on move. A second pointer sets it to -1 and every non-dragging move
     * increments it, so after a pointer change one move is skipped (-1 to 0) before dragging
     * resumes; a positive count blocks until the next ACTION_DOWN.
     */
    private int events;


    /**
     * Runs once per timer tick; the message content is ignored. Nothing moves while offset is
     * exactly 0. Otherwise offset steps by VELOCITY and clamps at the edge, switching to ANIMATION
     * and recording the shown child; a tick in ANIMATION stops the timer. Example, contentHeight
     * 800 sliding left from -790: -796.5, then -803 clamps to -800 and currentViewIndex becomes 1.
     */
    public void handleScroll(Message msg) {
        if (offset != 0.0f) {
            if (scrollState == SCROLL_LEFT) {
                offset -= VELOCITY;
                if (offset <= -contentHeight) {
                    offset = -contentHeight;
                    scrollState = ANIMATION;
                    currentViewIndex =1;
                }
            } else if (scrollState == SCROLL_RIGHT) {
                offset += VELOCITY;
                if (offset >= 0) {
                    offset = 0;
                    scrollState = ANIMATION;
                    currentViewIndex = 0;
                }
            } else {
                scrollTimer.stop();
            }  
        }
        requestLayout();
    }
    
   
    /**
     * Slides to the bottom child without a touch: offset 1 is nonzero so the handleScroll gate
     * passes, then it falls by 6.5 per tick; with contentHeight 800 it clamps to -800 on the 124th
     * tick.
     */
    public void startAnimation() {
            
            offset = 1.0f;
          
            scrollState = SCROLL_LEFT;
            
            scrollTimer.start(2);
           
        }
        
   
    private void initTimer() {
        scrollTimer = new ScrollTimer(handler);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the Timer thread so ticks stop posting once the view leaves the window.
        scrollTimer.stop();
        super.onDetachedFromWindow();
    }

    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	// getActionMasked strips the pointer index, so secondary-pointer down and up events match
    	// their cases.
    	int action = ev.getActionMasked();
        switch(action) {
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_UP: 	
        	events = -1;
        	break;
        case MotionEvent.ACTION_DOWN:
        	try{
        		// One tracker is obtained on the first down and cleared on later downs; ACTION_UP
        		// recycles it only when it starts a slide.
        		if(velocityTracker == null) {
					try {
						velocityTracker = VelocityTracker.obtain();	
					}catch(Exception ex) {
						ex.printStackTrace();
					}		
				}else {
					velocityTracker.clear();
				}
		        lastY = ev.getY();
		        velocityTracker.addMovement(ev);
		        events = 0;
        		
        	}catch(Exception ex) {
        		ex.printStackTrace();
        	}
	        break;
        case MotionEvent.ACTION_MOVE:
        	try {
        	 velocityTracker.addMovement(ev);	
        	}catch(Exception ex) {
        		ex.printStackTrace();
        	}
        
	        // Dragging from the top child: finger movement is added to offset, clamped to
	        // [-contentHeight, 0], and reaching an edge sets currentViewIndex.
	        if(canPullUp && currentViewIndex == LEFT && events == 0) {
	        	offset += ev.getY() - lastY;
	        	if (offset > 0) { 
	        		offset = 0;
	        		currentViewIndex = LEFT;
	        	}else if(offset < -contentHeight) {
	        		offset = -contentHeight;
	        		currentViewIndex = RIGHT;
	        	}
	        	// Past 8 px of upward drag the event is rewritten to ACTION_CANCEL before it
	        	// reaches the children, so they stop handling this gesture.
	        	if(offset < -8) {
	        		ev.setAction(MotionEvent.ACTION_CANCEL);
	        	}
	      
	        }else if(canPullDown && currentViewIndex == 1 && events == 0) {
	        	// Dragging from the bottom child uses the same steps, measured from
	        	// -contentHeight.
	        	offset += ev.getY() - lastY;
	        	if (offset < -contentHeight) { 
	        		offset = -contentHeight;
	        		currentViewIndex = RIGHT;
	        	}else if(offset > 0) {
	        		offset=0;
	        		
	        		currentViewIndex = LEFT;
	        	}
	        	// With contentHeight 800, any offset above -792, i.e. more than 8 px down from the
	        	// bottom position, cancels the children.
	        	if(offset > 8 - contentHeight) {
	        		ev.setAction(MotionEvent.ACTION_CANCEL);
	        	}
	        }else {
	        	events++;
	        }
	        // Updated on every move, dragging or not, so a drag that begins mid-gesture counts
	        // only new movement.
	        lastY = ev.getY();
	        requestLayout();
	       
	        break;
        case MotionEvent.ACTION_UP:
         
            lastY = ev.getY();
            try {
            velocityTracker.addMovement(ev);
            velocityTracker.computeCurrentVelocity(UNIT);
             float yVelocity = velocityTracker.getYVelocity();
             // No slide starts when the finger is released exactly at an edge.
             if(offset != 0 && offset != -contentHeight) {
               // A slow release snaps to the nearer child: with contentHeight 800, offset -500 is
               // at or past -400 and slides to the bottom, offset -300 slides back to the top. A
               // faster release follows the fling, negative yVelocity meaning upward.
               if(Math.abs(yVelocity) < MIN_SPEED) {
  
            	    if (offset <= -contentHeight / 2) { 
                   	 scrollState = SCROLL_LEFT;
                   	
                     } else if(offset >- contentHeight / 2) {
                    
                     	scrollState = SCROLL_RIGHT;
                     
                    
                     }
                 }else {
                     if(yVelocity < 0) {
                    	 scrollState = SCROLL_LEFT;
                     }else {
                    
                     	scrollState = SCROLL_RIGHT;
                       
                     }
                 }
            
                 scrollTimer.start(2);
                
                
                try {
	                velocityTracker.recycle();
	                velocityTracker = null;
                }catch(Exception ex) {
                	ex.printStackTrace();
                }
             }	
          
           }catch (Exception e) {
            	
            	e.printStackTrace();
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        	break;
        }
        try {
           // Children always see the event, possibly rewritten to ACTION_CANCEL above, and the
           // container reports every event as consumed.
           super.dispatchTouchEvent(ev);
        }catch(Exception ex) {
        	ex.printStackTrace();
        }
        return true;
    }
    
    
   
    
    @Override
    protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        // Ignores the given bounds: the top child sits at offset and the bottom child directly
        // under it, both at the width from first measure. Example: offset -300 with an 800 px top
        // child places it from -300 to 500 and the bottom child from 500.
        topView.layout(0,(int)offset,containerWidth,topView.getMeasuredHeight()+(int)offset);
        bottomView.layout(0,topView.getMeasuredHeight()+(int)offset,containerWidth,topView.getMeasuredHeight()+(int)offset+bottomView.getMeasuredHeight());

    }
    
    public void setCanPullDown(boolean canPullDown) {
		this.canPullDown = canPullDown;
	}
    
    public void setCanPullUp(boolean canPullUp) {
		this.canPullUp = canPullUp;
	}

	public int getmCurrentViewIndex() {
		return currentViewIndex;
	}

	/**
	 * Only selects which drag branch dispatchTouchEvent uses; the views do not move.
	 */
	public void setmCurrentViewIndex(int mCurrentViewIndex) {
		this.currentViewIndex = mCurrentViewIndex;
	}


	public int getmEvents() {
		return events;
	}

	public void setmEvents(int events) {
		this.events = events;
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children and sizes are read only on the first measure, so at least two children must
        // exist by then, and later size changes are not picked up.
        if (!initialized) {
            initialized = true;
            contentHeight = getMeasuredHeight();
            containerWidth = getMeasuredWidth();
            topView = getChildAt(0);
            bottomView = getChildAt(1);
            bottomView.setOnTouchListener(bottomTouchListener);
            topView.setOnTouchListener(topTouchListener);
        }
    }
    
    static class ContainerHandler extends Handler {
        
        /**
         * Weak so queued tick messages do not keep a discarded container reachable; messages
         * arriving after it is collected are dropped.
         */
        WeakReference<ScrollViewContainer> containerRef;
        
        public ContainerHandler(ScrollViewContainer container) {
            containerRef = new WeakReference<ScrollViewContainer>(container);
            Class<Hack> hackClass = Hack.class;
        }
        
        @Override
        public void handleMessage(Message msg) {
            if (containerRef != null && containerRef.get() != null) {
                containerRef.get().handleScroll(msg);
            }
        }
    }
    
    /**
     * One Timer thread per container while it scrolls: start() makes it, stop() ends it. start()
     * replaces any running task, and ticks fire immediately, then every interval ms.
     */
    static class ScrollTimer {
        
        private Timer timer;
        
        private TimerTickTask task;
        
        private Handler handler;
        
        public ScrollTimer(Handler handler) {
            this.handler = handler;
            Class<Hack> hackClass = Hack.class;
        }
        
        public void start(long interval) {
            if (task != null) {
                task.cancel();
                task = null;
            }
            if (timer == null) {
                timer = new Timer();
            }
            task = new TimerTickTask(handler);
            timer.schedule(task, 0, interval);
        }
        
        /**
         * A cancelled Timer cannot schedule again, so it is dropped and the next start() creates a
         * new one.
         */
        public void stop() {
            if (task != null) {
                task.cancel();
                task = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
       
        static class TimerTickTask extends TimerTask {
            
            private Handler handler;
            public TimerTickTask(Handler handler) {
                this.handler = handler;
                Class<Hack> hackClass = Hack.class;
            }
            
            @Override
            public void run() {
                // Runs on the Timer thread and only posts an empty message, leaving all view work
                // to the handler's thread.
                handler.obtainMessage().sendToTarget();
            }
        }
    }
}
