/*
 * Toggles following of a recommended agent: the follow button's current text decides between
 * onFollow and onUnfollow on the adapter's listener, and both get the agent id and list position.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;
import android.widget.TextView;

import com.syrizo.kkshop.ThrottledClickListener;

class FollowClickListener3 extends ThrottledClickListener {
    final RecommendAgentAdapter adapter;
    final TextView follow;
    final int position;

    FollowClickListener3(RecommendAgentAdapter adapter, TextView follow, int position) {
        super();
        this.adapter = adapter;
        this.follow = follow;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        // Any text other than exactly "已关注" counts as not followed.
        if (!follow.getText().equals("已关注")) {
            adapter.listener.onFollow(adapter.getItem(position).getId(), position);
        } else {
            adapter.listener.onUnfollow(adapter.getItem(position).getId(), position);
        }
    }
}
