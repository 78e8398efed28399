/*
 * Hides the brand index letter hint; the brand index scroll listener posts it 200 ms after
 * scrolling stops.
 */
package com.syrizo.kkshop.activity.cate;

import android.view.View;

class HideIndexOverlayRunnable implements Runnable {
    final BrandIndexScrollListener scrollListener;

    HideIndexOverlayRunnable(BrandIndexScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.activity.letterHint.setVisibility(View.GONE);
    }
    
}
