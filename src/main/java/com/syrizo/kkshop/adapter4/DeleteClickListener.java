/*
 * Reports a delete click to the SegmentListAdapter's action listener with the row position
 * captured when getView bound the row; ignored when no listener is set.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class DeleteClickListener extends ThrottledClickListener {
    DeleteClickListener(SegmentListAdapter segmentListAdapter, int i) {
        this.adapter = segmentListAdapter;
        this.position = i;
    }

    final SegmentListAdapter adapter;
    final int position;

    @Override
    public void onClicked(View view) {
        if (adapter.listener != null) {
            adapter.listener.onDeleteClick(position);
        }
    }
}
