/*
 * A click opens the user center of the user this comment replies to, using
 * AppUtils2.openUserCenter and the adapter's context.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.Comment;
import com.syrizo.kkshop.util.AppUtils2;

class ReplyToUserClick extends ThrottledClickListener {
    final CommentExpandAdapter adapter;
    final Comment comment;

    ReplyToUserClick(CommentExpandAdapter adapter, Comment comment) {
        super();
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClicked(View v) {
        // The target comes from the comment captured at bind time, not from the adapter's current
        // list.
        AppUtils2.openUserCenter(adapter.context, comment.getReply_to().getId());
    }
}
