/*
 * Passes an unfollow click straight to FollowerRankAdapter's listener as onUnfollow, using the row
 * position captured when getView bound the row; no listener means no call.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class UnfollowClickListener extends ThrottledClickListener {
    UnfollowClickListener(FollowerRankAdapter followerRankAdapter, int i) {
        this.adapter = followerRankAdapter;
        this.position = i;
    }
    final FollowerRankAdapter adapter;
    final int position;

    @Override
    public void onClicked(View view) {
        if (adapter.listener != null) {
            adapter.listener.onUnfollow(position);
        }
    }
}
