/*
 * Item click handler for the brand grid. It unselects the previously chosen visible row and points
 * the brand adapter's highlight at the clicked position, without recording any id.
 */
package com.syrizo.kkshop.activity.cate;

import android.view.View;
import android.widget.AdapterView;

class CateTabClickListener implements AdapterView.OnItemClickListener {
    final CateDetailActivityl activity;

    CateTabClickListener(CateDetailActivityl activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only indexes 0..5 are cleared, and -1 means no earlier choice; the first visible
        // position is subtracted because getChildAt counts visible children.
        if (activity.selectedBrand != position && activity.selectedBrand < 6 && activity.selectedBrand > -1) {
            View oldChild = parent.getChildAt(activity.selectedBrand - parent.getFirstVisiblePosition());
            if (oldChild != null)
                oldChild.setSelected(false);
        }

        activity.selectedBrand = position;
        activity.brandAdapter.setSelectedPosition(activity.selectedBrand);
        activity.brandAdapter.notifyDataSetChanged();
    }
}
