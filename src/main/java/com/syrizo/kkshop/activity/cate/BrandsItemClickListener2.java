package com.syrizo.kkshop.activity.cate;

import android.view.View;
import android.widget.AdapterView;


/**
 * Item click handler for the origin list in BrandsDetailActivity. It moves the highlight and
 * records the picked origin's id in countryId.
 */
class BrandsItemClickListener2 implements AdapterView.OnItemClickListener {
    final BrandsDetailActivity activity;

    BrandsItemClickListener2(BrandsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears the old row only if the old index is in 0..2. getChildAt takes the index of a
        // visible child, so the position is offset by the first visible position, and -1 means
        // nothing was selected yet.
        if (activity.placeSelected != position && activity.placeSelected < 3 && activity.placeSelected > -1) {
            View oldChild = parent.getChildAt(activity.placeSelected - parent.getFirstVisiblePosition());
            if (oldChild != null)
                oldChild.setSelected(false);
        }
        // Positions past the end of originList keep the previous countryId but still move the
        // highlight. With an empty list, size() - 1 is -1, so no id is read.
        if (position <= activity.originList.size() - 1)
            activity.countryId = activity.originList.get(position).getId();

        activity.placeSelected = position;
        activity.placeAdapter.setSelectedPosition(activity.placeSelected);

        // The adapter redraws all rows, so the highlight follows the new placeSelected.
        activity.placeAdapter.notifyDataSetChanged();
    }
}
