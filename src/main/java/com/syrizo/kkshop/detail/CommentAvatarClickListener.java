/*
 * Sends a tap on a comment's avatar to CommentAdapter.openUserCenter with the commenter's user id,
 * taken from the comment object captured when the row was built.
 */
package com.syrizo.kkshop.detail;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.category.CommentsVo;

class CommentAvatarClickListener extends ThrottledClickListener {

    final CommentAdapter adapter;
    final CommentsVo comment;

    CommentAvatarClickListener(CommentAdapter adapter, CommentsVo comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClicked(View v) {
        adapter.openUserCenter(comment.getUserinfo_id());
    }
}
