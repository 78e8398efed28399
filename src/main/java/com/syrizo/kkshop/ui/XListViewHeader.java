/*
 * Pull-to-refresh header whose container height the list sets as the user drags. It shows an arrow
 * and hint in states 0 (normal) and 1 (ready to release), and a progress bar in state 2
 * (refreshing). setState acts only on a change and picks the arrow animation from the previous
 * state: a change from 1 to 0 rotates the arrow back, and a change from 2 to 0 clears it.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easyder.kkshop.R;

public class XListViewHeader extends LinearLayout {
	private LinearLayout container;
	private ImageView arrow;
	private TextView hintTextView;
	private int state = 0;
	private ProgressBar progressBar;
	private final int rotateDuration = 180;
	
	/**箭头向上动画*/
	private Animation rotateUpAnimation;
	/**箭头向下动画*/
	private Animation rotateDownAnimation; 	
	
	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		// 顶部控件参数
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		container = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(container, lp);
		// Bottom gravity keeps the inflated content at the bottom of the header as its height
		// changes.
		setGravity(Gravity.BOTTOM);
  
		arrow = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
 
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				 Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		// fillAfter holds the arrow at its final angle, so after rotateUpAnimation it stays
		// flipped until rotateDownAnimation turns it back.
		rotateUpAnimation.setFillAfter(true);
		
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				 Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}

	public void setState(int state){
		// Repeating the current state does nothing, so no animation restarts.
		if (state == this.state) return ; 
		
		if (state == 2) { //refreshing 
			arrow.clearAnimation();
			arrow.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE); 
		} else {
			arrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		
		switch(state){
		case 0: //normal
			// Coming back from ready rotates the arrow back to rest; coming from refreshing just
			// drops any held rotation.
			if (this.state == 1) {
				arrow.startAnimation(rotateDownAnimation);				
			}
			if (this.state == 2) {
				arrow.clearAnimation();
			}
			hintTextView.setText(R.string.xlistview_header_hint_normal);
			break;
		case 1: //ready release 
			if (this.state != 1){
				arrow.clearAnimation();
				arrow.startAnimation(rotateUpAnimation);
				hintTextView.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case 2: //refreshing
			hintTextView.setText(R.string.xlistview_header_hint_loading);
		default:
		}
		
		this.state = state;
	}
	
	public void setVisiableHeight(int height) {
		// Negative heights clamp to 0.
		if (height < 0) height = 0;
		LayoutParams lp = (LayoutParams)container.getLayoutParams();
		lp.height = height; 
		container.setLayoutParams(lp);
	}
	
	public int getVisiableHeight(){
		// Returns the laid-out height, which lags behind a setVisiableHeight call until the next
		// layout pass.
		return container.getHeight();
	}
	
	
}
