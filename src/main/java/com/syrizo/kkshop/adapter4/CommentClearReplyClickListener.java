/*
 * Sends an empty id and name to the adapter's link listener on click, where the reply listeners
 * send the comment's id and replyer name.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class CommentClearReplyClickListener extends ThrottledClickListener{
    final StrategyDetailAdapter.CommentHolder holder;

    CommentClearReplyClickListener(StrategyDetailAdapter.CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClicked(View view) {
        if (holder.adapter.linkListener != null) {
            holder.adapter.linkListener.onLink("", "");
        }
    }
}
