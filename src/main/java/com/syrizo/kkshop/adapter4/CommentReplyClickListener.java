/*
 * On click, passes the comment's id and its replyer's display name to the owning adapter's link
 * listener, doing nothing when none is set; the label and text listeners send identical arguments.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.Comment;

class CommentReplyClickListener extends ThrottledClickListener{
    final StrategyDetailAdapter.CommentHolder holder;
    final Comment comment;

    CommentReplyClickListener(StrategyDetailAdapter.CommentHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClicked(View view) {
        if (holder.adapter.linkListener != null) {
            holder.adapter.linkListener.onLink(comment.getId(), comment.getReplyer().getDisplayName());
        }
    }
}
