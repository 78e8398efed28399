/*
 * Long-pressing a comment row reports its position, comment id and replyer display name to the
 * adapter's moreListener, if one is set.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.model.user.Comment;

class CommentLongClickListener implements View.OnLongClickListener {
    final CommentExpandAdapter adapter;
    final int position;
    final Comment comment;

    CommentLongClickListener(CommentExpandAdapter adapter, int position, Comment comment) {
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.moreListener != null) {
            adapter.moreListener.onMore(position, comment.getId(), comment.getReplyer().getDisplayName());
        }

        // Returning false leaves the long press unconsumed, per the Android OnLongClickListener
        // contract.
        return false;
    }
}
