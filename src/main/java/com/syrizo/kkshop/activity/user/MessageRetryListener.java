/*
 * A throttled click handler that reloads the message screen by calling the activity's onRetry, the
 * same reload the pull-down refresh uses.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class MessageRetryListener extends ThrottledClickListener {

    private final MessageActivityV2 activity;

    MessageRetryListener(MessageActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.onRetry();
    }
}
