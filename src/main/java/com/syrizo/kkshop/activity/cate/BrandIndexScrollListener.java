/*
 * Shows the index letter of the brand list while it scrolls and hides it 200 ms after scrolling
 * stops, keeping the last first visible row in activity.position to tell when the list has moved.
 */
package com.syrizo.kkshop.activity.cate;

import android.view.View;
import android.widget.AbsListView;


class BrandIndexScrollListener implements AbsListView.OnScrollListener {
    final BrandIndexActivity activity;

    BrandIndexScrollListener(BrandIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.indexShown = true;
        if (scrollState == SCROLL_STATE_IDLE) {
            activity.letterHint.postDelayed(new HideIndexOverlayRunnable(this), 200);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // The hint updates only when the first visible row differs from the last call and a scroll
        // state change has set indexShown; it shows the index of the last visible row, so first 10
        // with 8 visible reads item 17.
        if (Math.abs(activity.position - firstVisibleItem) > 0 && activity.indexShown) {
            activity.letterHint.setText(activity.brandList.getAllBrandVoList().get(firstVisibleItem + visibleItemCount - 1).getIndex());
            activity.letterHint.setVisibility(View.VISIBLE);
        }
        activity.position = firstVisibleItem;
    }
    
}
