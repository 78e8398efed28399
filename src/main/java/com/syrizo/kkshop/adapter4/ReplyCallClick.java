/*
 * A click hands the row position, the comment id and the replyer's display name to the adapter's
 * moreListener, and does nothing while that listener is unset.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.Comment;

class ReplyCallClick extends ThrottledClickListener {
    final CommentExpandAdapter adapter;
    final int position;
    final Comment comment;

    ReplyCallClick(CommentExpandAdapter adapter, int position, Comment comment) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClicked(View v) {
        if (adapter.moreListener != null) {
            // Matches ReplyAvatarClick and CommentLongClickListener, so every one of these
            // triggers reaches the same onMore handling.
            adapter.moreListener.onMore(position, comment.getId(), comment.getReplyer().getDisplayName());
        }
    }
}
