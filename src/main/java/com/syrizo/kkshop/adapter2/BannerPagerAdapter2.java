/*
 * A ViewPager adapter over a caller-supplied list of prebuilt page views, paired by index with a
 * separate list of CarouselVo items. The page count comes from the views, not the items, so the
 * lists given to setViews and setItems must line up index by index. instantiateItem adds the view
 * at the requested position and attaches a BannerClickListener that reads the item at the same
 * index. Each page takes 0.9 of the pager width.
 */
package com.syrizo.kkshop.adapter2;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syrizo.kkshop.model.CarouselVo;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter {

	List<CarouselVo> items;
	Context context;
	private ArrayList<View> views = new ArrayList<View>();

	public BannerPagerAdapter2(Context context) {
		this.context = context;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) arg2);
	}

	@Override
	public Object instantiateItem(View arg0, final int arg1) {
		((ViewPager) arg0).addView(views.get(arg1));
		views.get(arg1).setOnClickListener(new BannerClickListener(this, arg1));
		return views.get(arg1);
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {

	}

	@Override
	public void finishUpdate(View arg0) {

	}

	// lets the neighbouring page peek in
	@Override
	public float getPageWidth(int position) {
		return 0.9f;
	}
	public void setViews(List<View> list) {
		 // The cast requires an ArrayList, and any other List type throws ClassCastException. The
		 // list is kept by reference, so later changes by the caller change the pages.
		 views= (ArrayList<View>) list;
	}

}
