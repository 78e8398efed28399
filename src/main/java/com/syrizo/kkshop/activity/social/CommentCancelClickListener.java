/*
 * Throttled click handler that closes the emoji panel of CommentActivity with
 * hideEmojiPanel(false), where the edit button's handler passes true instead.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class CommentCancelClickListener extends ThrottledClickListener {
    final CommentActivity activity;

    CommentCancelClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view) {
        activity.hideEmojiPanel(false);
    }
}
