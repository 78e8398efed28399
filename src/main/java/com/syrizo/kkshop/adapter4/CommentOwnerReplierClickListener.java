/*
 * Opens the user center of the comment's replyer through the owning adapter's context, the same
 * target as CommentOwnerAvatarClickListener; CommentOwnerReplyToClickListener targets the
 * replied-to user instead.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.Comment;
import com.syrizo.kkshop.util.AppUtils2;

class CommentOwnerReplierClickListener extends ThrottledClickListener{
    final StrategyDetailAdapter.CommentHolder holder;
    final Comment comment;

    CommentOwnerReplierClickListener(StrategyDetailAdapter.CommentHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClicked(View view) {
        AppUtils2.openUserCenter(holder.adapter.context, comment.getReplyer().getId());
    }
}
