/*
 * Hands the comment's id and replyer display name to the adapter's link listener on click, the
 * same call CommentReplyClickListener and CommentReplyTextClickListener make; a missing listener
 * makes the click a no-op.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.Comment;

class CommentReplyLabelClickListener extends ThrottledClickListener{
    final StrategyDetailAdapter.CommentHolder holder;
    final Comment comment;

    CommentReplyLabelClickListener(StrategyDetailAdapter.CommentHolder holder, Comment comment) {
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
