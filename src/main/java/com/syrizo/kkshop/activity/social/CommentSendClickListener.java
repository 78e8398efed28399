/*
 * Handles the send button on the comment screen and checks three cases in order: a logged-out user
 * is sent to LoginMainActivity, empty input only shows a toast, and anything else is sent and the
 * keyboard closed.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

class CommentSendClickListener extends ThrottledClickListener {
    final CommentActivity activity;

    CommentSendClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view) {
        if (!AppUtils2.isLoggedIn()) {
            activity.startActivity(new Intent(activity, LoginMainActivity.class));
        } else if (TextUtils.isEmpty(activity.commentInput.getText().toString())) {
            ToastUtil.a(activity, "\u8bf7\u8f93\u5165\u5185\u5bb9");
        } else {
            // Reached only with a logged-in user and text of nonzero length, so input made only of
            // spaces still counts as content here.
            activity.sendComment(activity.commentInput.getText().toString());
            CommentActivity.closeKeyboard(activity.commentInput);
        }
    }
}
