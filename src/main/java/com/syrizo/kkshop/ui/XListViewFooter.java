/*
 * Footer for a list that loads more items. It inflates R.layout.xlistview_footer once and keeps
 * its content view, progress bar and hint text. Through it, the list can switch among a ready
 * hint, a spinning progress bar and the normal hint, change the content's bottom margin, and
 * collapse or restore its height.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;

public class XListViewFooter extends LinearLayout {
	private View content;
	private View progressBar;
	private TextView hintTextView;
	private Context context; 
 
	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context,attrs);
		initView(context);
	}
	
	/**
	 * 设置状态：1：准备加载；2：正在加载；其他：正常
	 */
	public void setState(int state) {	
		// Both indicators are hidden first, so exactly one of them is visible after the branch
		// below.
		hintTextView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE); 
		hintTextView.setVisibility(View.INVISIBLE);
		if (state == 1) {			
			hintTextView.setVisibility(View.VISIBLE);
			hintTextView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			progressBar.setVisibility(View.VISIBLE);
		}else{
			hintTextView.setVisibility(View.VISIBLE);
			hintTextView.setText(R.string.xlistview_footer_hint_normal);
		}
	}
	
	public void setBottomMargin(int height) {
		// Negative heights are ignored, which leaves the previous margin in place.
		if (height < 0) return ;
		// The cast holds only when content sits directly inside a LinearLayout.
		LayoutParams lp = (LayoutParams)content.getLayoutParams();
		lp.bottomMargin = height;
		content.setLayoutParams(lp);
	}
	
	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)content.getLayoutParams();
		return lp.bottomMargin;
	}
	
	/**
	 *  隐藏
	 */
	public void hide() {
		LayoutParams lp = (LayoutParams)content.getLayoutParams();
		// Height 0 collapses the content while the footer stays attached; show() restores
		// WRAP_CONTENT.
		lp.height = 0;
		content.setLayoutParams(lp);
	}
	
	/**
	 * 显示
	 */
	public void show() {
		LayoutParams lp = (LayoutParams)content.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		content.setLayoutParams(lp);
	}
	
	private void initView(Context context) {
		this.context = context;
		
		//加载尾部布局
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null); 
		addView(moreView);
		// Full width with wrapped height, so the footer spans the list.
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		content = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintTextView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

}
