/*
 * Pages a fixed list of prebuilt views through a ViewPager. Each page's key object is the view
 * itself, so instantiateItem attaches it, isViewFromObject matches by identity, and destroyItem
 * detaches it again.
 */
package com.syrizo.kkshop.adapter2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

	private List<View> views;
	private Context context;

	public BannerPagerAdapter(Context context, List<View> views) {
		
		this.views = views;
		this.context = context;
		
	}
	@Override
	public int getCount() {
		return this.views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return object==view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(this.views.get(position));
	}
	
	/**
	 * The container must be a ViewPager, or the cast throws ClassCastException.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(this.views.get(position));
		return views.get(position);
	}
}
