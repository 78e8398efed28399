/*
 * Stores the measured height of a row's detail panel in the adapter's shared itemHeight, which
 * expandItem and collapseItem use as the slide distance. It must run after layout, which is why
 * getView posts it instead of calling it.
 */
package com.syrizo.kkshop.coffee;

import android.view.View;

class MeasureHeightRunnable implements Runnable {
    final CateringsAdapter outer;
    
    final View view;
    
    MeasureHeightRunnable(final CateringsAdapter outer, final View view) {
        this.outer = outer;
        this.view = view;
    }
    
    @Override
    public void run() {
        this.outer.itemHeight = ((CateringsAdapter.ViewHolder)this.view.getTag()).detailPanel.getMeasuredHeight();
    }
}
