/*
 * Handles a tap on a follower row's follow icon by passing the captured row position to the
 * adapter's onFollow callback. It reads the callback at click time and does nothing if it is null.
 */
package com.syrizo.kkshop.adapter2;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class FollowClickListener extends ThrottledClickListener {

    final FollowerAdapter adapter;
    final int position;

    FollowClickListener(FollowerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {

        if (adapter.listener != null) {
            adapter.listener.onFollow(position);
        }
    }
}
