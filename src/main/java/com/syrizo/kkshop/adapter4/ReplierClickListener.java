/*
 * When the name in a CommentExpandAdapter group row is tapped, opens the user center for the
 * replyer of the comment captured at bind time, using the adapter's context. getReplyer() must be
 * non-null.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.Comment;
import com.syrizo.kkshop.util.AppUtils2;

// 点击回复者昵称
class ReplierClickListener extends ThrottledClickListener {
    final Comment comment;
    final CommentExpandAdapter adapter;

    ReplierClickListener(CommentExpandAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClicked(View view) {
        AppUtils2.openUserCenter(adapter.context, comment.getReplyer().getId());
    }
}
