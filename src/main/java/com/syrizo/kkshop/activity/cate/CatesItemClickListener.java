package com.syrizo.kkshop.activity.cate;

import android.view.View;
import android.widget.AdapterView;


class CatesItemClickListener implements AdapterView.OnItemClickListener {
    final BrandsDetailActivity activity;

    CatesItemClickListener(BrandsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (activity.cateSelected != position  && activity.cateSelected < 6 && activity.cateSelected > -1) {
            View oldChild = parent.getChildAt(activity.cateSelected - parent.getFirstVisiblePosition());
            if (oldChild != null)
                oldChild.setSelected(false);
        }
        // cateIds changes only when the position falls inside cateList. A tap beyond it keeps the
        // previous id but still moves the selection.
        if (position <= activity.cateList.size() - 1) {
            activity.cateIds = activity.cateList.get(position).getId();
        }
        activity.cateSelected = position;
        activity.cateAdapter.setSelectedPosition(activity.cateSelected);
        activity.cateAdapter.notifyDataSetChanged();
    }

    
}
