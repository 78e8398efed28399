/*
 * Moves the highlight in the brand grid of the brand detail screen to the tapped cell and redraws
 * the grid through its adapter.
 */
package com.syrizo.kkshop.activity.cate;

import android.view.View;
import android.widget.AdapterView;

class BrandsItemClickListener implements AdapterView.OnItemClickListener {
    final BrandsDetailActivity activity;

    BrandsItemClickListener(BrandsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The old cell is cleared by hand only when it was an earlier pick among the first six;
        // getChildAt counts visible children, so the pick is offset by the first visible position,
        // e.g. pick 3 with first visible 0 is child 3.
        if (activity.brandSelected != position  && activity.brandSelected < 6 && activity.brandSelected > -1) {
            View oldChild = parent.getChildAt(activity.brandSelected - parent.getFirstVisiblePosition());
            if (oldChild != null)
                oldChild.setSelected(false);
        }
        activity.brandSelected = position;
        activity.brandAdapter.setSelectedPosition(activity.brandSelected);
        activity.brandAdapter.notifyDataSetChanged();
    }
}
