/*
 * Sends a tap on a comment's author name to CommentAdapter.openUserCenter with the commenter's
 * user id, taken from the comment object captured when the row was built.
 */
package com.syrizo.kkshop.detail;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.category.CommentsVo;

class CommentNameClickListener extends ThrottledClickListener {

    final CommentAdapter adpater;
    final CommentsVo comment;

    CommentNameClickListener(CommentAdapter adpater, CommentsVo comment) {
        this.adpater = adpater;
        this.comment = comment;
    }

    @Override
    public void onClicked(View v) {
        adpater.openUserCenter(comment.getUserinfo_id());
    }
}
