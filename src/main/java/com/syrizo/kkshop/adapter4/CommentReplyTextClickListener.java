/*
 * Forwards a click to the adapter's link listener with this comment's id and its replyer's display
 * name, matching the reply and reply-label listeners; with no listener registered the click does
 * nothing.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.Comment;

class CommentReplyTextClickListener extends ThrottledClickListener{
    final StrategyDetailAdapter.CommentHolder holder;
    final Comment comment;

    CommentReplyTextClickListener(StrategyDetailAdapter.CommentHolder holder, Comment comment) {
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
