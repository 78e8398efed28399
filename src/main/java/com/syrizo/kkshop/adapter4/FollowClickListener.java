/*
 * Handles a follow click on a rank row: a row showing the signed-in user gets a toast, and any
 * other row reports its position to FollowerRankAdapter's listener.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.ToastUtil;

class FollowClickListener extends ThrottledClickListener {
    FollowClickListener(FollowerRankAdapter followerRankAdapter, UserLoginVo vo, int i) {
        this.adapter = followerRankAdapter;
        this.user = vo;
        this.position = i;
    }

    final FollowerRankAdapter adapter;
    final UserLoginVo user;

    final int position;

    @Override
    public void onClicked(View view) {
        // With nobody signed in the id comparison is skipped, so the click goes straight to the
        // listener.
        if (KKshopApplication.getAppInstance().getUserLoginVo() != null && user.getId().equals(KKshopApplication.getAppInstance().getUserLoginVo().getId())) {
            ToastUtil.show(adapter.context, "不能关注自己");
        } else if (adapter.listener != null) {
            adapter.listener.onFollow(position);
        }
    }
}
