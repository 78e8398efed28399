package com.syrizo.kkshop.activity.cate;

import android.view.View;
import android.widget.AdapterView;


/**
 * Item click handler for the category list. It moves the highlight and records the picked category
 * id.
 */
class CateListClickListener implements AdapterView.OnItemClickListener {
    final CateDetailActivityl activity;

    CateListClickListener(CateDetailActivityl activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Old rows are cleared only for indexes 0..5; getChildAt counts visible children, so the
        // adapter position is offset by the first visible position.
        if (activity.selectedCate != position && activity.selectedCate < 6 && activity.selectedCate > -1) {
            View oldChild = parent.getChildAt(activity.selectedCate - parent.getFirstVisiblePosition());
            if (oldChild != null)
                oldChild.setSelected(false);
        }
        // An out-of-range position leaves selectedCateId unchanged. An empty cateList gives size()
        // - 1 = -1, so nothing is read.
        if (position <= activity.cateList.size() - 1)
            activity.selectedCateId = activity.cateList.get(position).getId();

        activity.selectedCate = position;
        activity.cateAdapter.setSelectedPosition(activity.selectedCate);

        activity.cateAdapter.notifyDataSetChanged();

    }
}
