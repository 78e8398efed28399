/*
 * A click opens the user center of the comment's replyer through AppUtils2.openUserCenter and the
 * adapter's context.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.Comment;
import com.syrizo.kkshop.util.AppUtils2;

class ReplyerUserClick extends ThrottledClickListener {
    final CommentExpandAdapter adapter;
    final Comment comment;

    ReplyerUserClick(CommentExpandAdapter adapter, Comment comment) {
        super();
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClicked(View v) {
        // The id comes from the comment captured when this listener was created during binding.
        AppUtils2.openUserCenter(adapter.context, comment.getReplyer().getId());
    }
}
