package com.syrizo.kkshop.activity.social;

import android.widget.RelativeLayout;

/**
 * Posted 500 ms after the keyboard is asked to close: moves the emoji panel into view and marks it
 * open, so that back closes it first.
 */
class EmojiPanelRunnable implements Runnable {
    final CommentActivity activity;
    final RelativeLayout.LayoutParams params;

    EmojiPanelRunnable(CommentActivity activity, RelativeLayout.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        activity.emojiContainer.setLayoutParams(params);
        activity.emojiContainer.setTag(true);
    }
}
