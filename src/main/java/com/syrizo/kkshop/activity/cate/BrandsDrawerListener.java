/*
 * Turns the brand detail screen's swipe-back gesture off while its drawer is open and on again
 * when the drawer closes, so a swipe inside the drawer is not taken as leaving the screen.
 */
package com.syrizo.kkshop.activity.cate;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class BrandsDrawerListener implements DrawerLayout.DrawerListener {
    final BrandsDetailActivity activity;

    BrandsDrawerListener(BrandsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int arg0) {
        
    }

    @Override
    public void onDrawerSlide(View arg0, float arg1) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.getSwipeBackLayout().setEnableGesture(false);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.getSwipeBackLayout().setEnableGesture(true);
    }
    
}
