/*
 * Handles taps on the follow icon of a search-result user row. It sends users who are not logged
 * in to the login screen. Otherwise it reads the icon's boolean tag, set by
 * SearchResultAdapter.getView, to choose between the listener's onFollow and onUnfollow, then
 * flips the icon image and tag to match.
 */
package com.syrizo.kkshop.search;

import android.content.Intent;
import android.view.View;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.model.category.SearchResultUserVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

class AttentionClickListener extends ThrottledClickListener {
    final SearchResultAdapter adapter;
    final SearchResultUserVo user;
    final int position;
    final SearchResultAdapter.SearchResultViewHolder holder;

    AttentionClickListener(SearchResultAdapter adapter, SearchResultUserVo user, int position, SearchResultAdapter.SearchResultViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClicked(View v) {
        // When not logged in, the tag, icon and listener are left untouched; only the login screen
        // is opened.
        if (!AppUtils2.isLoggedIn()) {
            adapter.context.startActivity(new Intent(adapter.context, LoginMainActivity.class));
        } else {

            // v is the attention icon the adapter attached this listener to, so its tag is the
            // same one set on holder.attentionIcon. A false tag takes the onFollow path, and a
            // true or missing tag takes the other path.
            if (v.getTag() != null && !(boolean) v.getTag()) {
                if (adapter.listener != null) {
                    adapter.listener.onFollow(user, position);
                    // The icon and tag change right after the callback, without waiting on any
                    // result, and only when a listener is set.
                    holder.attentionIcon.setImageResource(R.drawable.search_attention);
                    holder.attentionIcon.setTag(true);
                }
            } else {
                // A tap on the logged-in user's own entry only shows a toast, so no callback runs
                // and the icon stays as it was.
                if (KKshopApplication.getAppInstance().getUserLoginVo() != null && user.getId().equals(KKshopApplication.getAppInstance().getUserLoginVo().getId())) {
                    ToastUtil.show(adapter.context, "不能关注自己");

                } else {
                    if (adapter.listener != null) {
                        adapter.listener.onUnfollow(user, position);
                        holder.attentionIcon.setImageResource(R.drawable.search_quit_attention);
                        holder.attentionIcon.setTag(false);

                    }
                }
            }
        }




    }



}
