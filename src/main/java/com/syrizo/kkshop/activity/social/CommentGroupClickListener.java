/*
 * Routes a tap on a top-level comment to CommentActivity.onMore with its group index, comment id
 * and replyer name; returning false leaves ExpandableListView's own group handling in place.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;
import android.widget.ExpandableListView;

class CommentGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CommentActivity activity;

    CommentGroupClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        activity.onMore(groupPosition, activity.comments.get(groupPosition).getId(), activity.comments.get(groupPosition).getReplyer().getDisplayName());
        return false;
    }
}
