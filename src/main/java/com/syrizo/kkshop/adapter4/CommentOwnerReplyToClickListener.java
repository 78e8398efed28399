/*
 * Opens the user center of the user this comment replies to, taken from getReply_to(), whereas the
 * avatar and replier listeners open the comment's own replyer.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.Comment;
import com.syrizo.kkshop.util.AppUtils2;

class CommentOwnerReplyToClickListener extends ThrottledClickListener{
    final StrategyDetailAdapter.CommentHolder holder;
    final Comment comment;

    CommentOwnerReplyToClickListener(StrategyDetailAdapter.CommentHolder holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClicked(View view) {
        AppUtils2.openUserCenter(holder.adapter.context, comment.getReply_to().getId());
    }
}
