/*
 * Handles a throttled tap on a rank row's follow button. It toggles between follow and unfollow
 * based on the Boolean tag that FollowRankAdapter.getView puts on the button. It notifies the
 * adapter's followListener with the row position and updates the button's text and tag at once,
 * without waiting for a result.
 */
package com.syrizo.kkshop.adapter4;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

class FollowClickListener2 extends ThrottledClickListener {
    final FollowRankAdapter adapter;
    final UserLoginVo user;
    final int position;
    final FollowRankAdapter.RankViewHolder holder;

    FollowClickListener2(FollowRankAdapter adapter, UserLoginVo user, int position, FollowRankAdapter.RankViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClicked(View view) {
        // When AppConfig.debugMode is false, the tap only opens LoginMainActivity and returns.
        if (!AppConfig.debugMode) {
            adapter.context.startActivity(new Intent(adapter.context, LoginMainActivity.class));
            return;
        }
        // 用户未关注
        if (view.getTag() == null || (Boolean) view.getTag()) {
            // 不能关注自己
            if (KKshopApplication.getAppInstance().getUserLoginVo() != null && user.getId().equals(KKshopApplication.getAppInstance().getUserLoginVo().getId())) {
                // Checked only when a logged-in user exists; a user whose id equals theirs gets
                // the "cannot follow yourself" toast.
                ToastUtil.show(adapter.context, "不能关注自己");
                return;
            }
            if (adapter.followListener != null) {
                adapter.followListener.onFollow(position);
                // The button text and tag flip to the followed state only when a listener was
                // notified.
                holder.followText.setText("已关注");
                holder.followText.setTag(false);
            }
        } else {
            // 用户已关注
            if (adapter.followListener != null) {
                // The tag is false here, meaning followed; this reports the unfollow and restores
                // the "+ follow" text with tag true.
                adapter.followListener.onUnfollow(position);
                String s = "+ 关注";

                AppUtils2.setRelativeSizeHtmlText(s, 0, 1, holder.followText, 1.2f);
                holder.followText.setTag(true);
            }
        }
    }
}
