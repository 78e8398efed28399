package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.Comment;
import com.syrizo.kkshop.util.AppUtils2;

/**
 * Opens the user center of the comment's replyer. The target is the same as in
 * ChildCommentReplierClickListener.
 */
class ChildCommentAvatarClickListener extends ThrottledClickListener{
    final StrategyDetailAdapter holder;
    final Comment comment;

    ChildCommentAvatarClickListener(StrategyDetailAdapter holder, Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClicked(View view) {
        AppUtils2.openUserCenter(holder.context, comment.getReplyer().getId());
    }
}
