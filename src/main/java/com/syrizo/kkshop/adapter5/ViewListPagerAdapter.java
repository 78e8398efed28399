/*
 * Serves a fixed list of views that are already built to a ViewPager. instantiateItem adds the
 * view at a position to the pager and returns that same view as the page key, isViewFromObject
 * matches a page by identity, and destroyItem removes the view again. getCount reads the list's
 * size on every call, and no pager state is saved or restored.
 */
package com.syrizo.kkshop.adapter5;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    /**
     * Public and held as given; after changing it, call notifyDataSetChanged so the pager sees the
     * new count.
     */
    public List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
        // reference to the hotfix Hack class
        Class<Hack> hack = Hack.class;
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    public void finishUpdate(View container) {

    }

    public int getCount() {
        return views.size();
    }

    /**
     * The view itself is the page key, which is why isViewFromObject compares by identity.
     */
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    public Parcelable saveState() {
        // Returning null tells the pager this adapter has no state to keep across a save and
        // restore.
        return null;
    }

    public void startUpdate(View container) {
    }
}
