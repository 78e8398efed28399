/*
 * Item click handler for the origin list. It clears the previous row's selected state, records the
 * chosen origin's id as countryFilter, and points the origin adapter's highlight at the clicked
 * position.
 */
package com.syrizo.kkshop.activity.cate;

import android.view.View;
import android.widget.AdapterView;


class CateOriginClickListener implements AdapterView.OnItemClickListener {
    final CateDetailActivityl activity;

    CateOriginClickListener(CateDetailActivityl activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Old rows are unselected only for indexes 0..2, and -1 means nothing was chosen yet;
        // getChildAt counts visible children, so the first visible position is subtracted.
        if (activity.selectedPlace != position && activity.selectedPlace < 3 && activity.selectedPlace > -1) {
            View oldChild = parent.getChildAt(activity.selectedPlace - parent.getFirstVisiblePosition());
            if (oldChild != null)
                oldChild.setSelected(false);
        }
        // A position past the end of origins leaves countryFilter unchanged but still becomes the
        // selected position.
        if (position <= activity.origins.size() - 1)
            activity.countryFilter = activity.origins.get(position).getId();

        activity.selectedPlace = position;
        activity.originAdapter.setSelectedPosition(activity.selectedPlace);
        activity.originAdapter.notifyDataSetChanged();
    }
}
