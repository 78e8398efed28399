/*
 * Turns a tap on a nested reply into CommentActivity.onMore with the group index and that reply's
 * id and replyer display name.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;
import android.widget.ExpandableListView;

class CommentChildClickListener implements ExpandableListView.OnChildClickListener {
    final CommentActivity activity;

    CommentChildClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // childPosition indexes the parent comment's getComments() list, so the adapter's child
        // rows must follow that list's order.
        activity.onMore(groupPosition, activity.comments.get(groupPosition).getComments().get(childPosition).getId(), activity.comments.get(groupPosition).getComments().get(childPosition).getReplyer().getDisplayName());
        return false;
    }
}
