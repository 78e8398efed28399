/*
 * A click passes the comment's position, id and replyer display name to the adapter's
 * moreListener; while no listener is set, the click does nothing.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.Comment;

class ReplyAvatarClick extends ThrottledClickListener {
    final CommentExpandAdapter adapter;
    final int position;
    final Comment comment;

    ReplyAvatarClick(CommentExpandAdapter adapter, int position, Comment comment) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClicked(View v) {
        if (adapter.moreListener != null) {
            // Same callback and arguments as the long press in CommentLongClickListener, so both
            // gestures lead to the same handling.
            adapter.moreListener.onMore(position, comment.getId(), comment.getReplyer().getDisplayName());
        }
    }
}
