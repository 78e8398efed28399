/*
 * Toggles the emoji panel on throttled clicks, using a Boolean tag on emojiContainer as the open
 * flag.
 */
package com.syrizo.kkshop.activity.social;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class CommentEditClickListener extends ThrottledClickListener {
    final CommentActivity activity;

    CommentEditClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view) {
        // The tag must already hold a Boolean before the first click, because the cast unboxes it.
        if (!(boolean) activity.emojiContainer.getTag()) {
            activity.layoutEmojiPanel();
        } else {
            activity.hideEmojiPanel(true);
        }
    }
}
