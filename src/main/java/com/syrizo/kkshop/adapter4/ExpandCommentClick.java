/*
 * Handles a tap on a comment in two stages: the first tap marks the comment at position as
 * expanded and redraws the list, and later taps ask replyListener, if set, to reply.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.Comment;

class ExpandCommentClick extends ThrottledClickListener {
    final CommentExpandAdapter adapter;
    final int position;
    final Comment comment;

    ExpandCommentClick(CommentExpandAdapter adapter, int position, Comment comment) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClicked(View v) {
        // The expand flag is read from the adapter's current entry at position; onReply gets that
        // entry's id first and then the id of the comment captured at bind time.
        Comment listed = adapter.comments.get(position);
        // the first click only expands the comment
        if (!listed.isExpand()) {
            listed.setIsExpand(true);
            adapter.notifyDataSetChanged();
        } else {
            if (adapter.replyListener != null) {
                adapter.replyListener.onReply(position, listed.getId(), comment.getId());
            }
        }
    }
}
