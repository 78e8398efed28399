/*
 * Watches the comment input. When the text still starts with all of replyPrefix except its last
 * character, but no longer starts with the whole prefix, it strips that head and clears both
 * replyPrefix and commentId, which ends reply mode.
 */
package com.syrizo.kkshop.activity.social;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {
    final CommentActivity activity;

    CommentTextWatcher(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // drops the reply prefix once the user has edited into it
        if (!TextUtils.isEmpty(activity.replyPrefix)) {
            // Requiring a length of at least the prefix length minus one keeps the subSequence
            // calls below in range. For example, with prefix "Reply Tom:" (10 chars) and text
            // "Reply Tom" (9 chars), both heads are "Reply Tom", which is not equal to the prefix,
            // so the text becomes empty.
            if (s.length() > (activity.replyPrefix.length() - 2)) {
                String prefixHead = s.subSequence(0, (activity.replyPrefix.length() - 1)).toString();
                String typedHead = s.subSequence(0, s.length() < activity.replyPrefix.length() ? s.length() : activity.replyPrefix.length()).toString();
                if (activity.replyPrefix.startsWith(prefixHead) && !activity.replyPrefix.equals(typedHead)) {
                    activity.commentInput.setText(s.toString().replace(prefixHead, ""));
                    activity.replyPrefix = null;
                    activity.commentId = null;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
