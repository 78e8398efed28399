/*
 * Binds recommended agents into exper_item rows through HolderBaseAdapter: avatar, name, article
 * and follower counts, a gender icon and a follow button. Each bind creates click objects that
 * carry the row position. Tapping the avatar opens that agent's user center. Tapping the follow
 * button calls the AgentFollowListener given to setListener.
 */
package com.syrizo.kkshop.adapter4;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.adapter.base.HolderBaseAdapter;
import com.syrizo.kkshop.model.user.RecommendAgentsVo;
import com.syrizo.kkshop.util.AppUtils2;

public class RecommendAgentAdapter extends HolderBaseAdapter<RecommendAgentsVo> {

    /**
     * Receives follow and unfollow requests with the agent id and list position;
     * FollowClickListener3 picks which one from the button's text.
     */
    public interface AgentFollowListener {
        void onFollow(String id, int pos);

        void onUnfollow(String id, int pos);
    }

    /**
     * Package-visible so FollowClickListener3 can call it; it must be set before any follow tap,
     * since it is called directly.
     */
    AgentFollowListener listener;

    public RecommendAgentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.exper_item;
    }

    public void setListener(AgentFollowListener listener) {
        this.listener = listener;
    }

    @Override
    public View bindView(final int position, View convertView, SparseViewHolder holder) {

        TextView tvUserName = (TextView) holder.findView(R.id.user_name);
        TextView comments = (TextView) holder.findView(R.id.index_daren_comments_textview);
        TextView looks = (TextView) holder.findView(R.id.index_daren_looks_textview);
        TextView follow = (TextView) holder.findView(R.id.add_attention);
        ImageView gender_imageview = (ImageView) holder.findView(R.id.me_fragment_top_sex_imageview);
        SelectableRoundedImageView imageView = (SelectableRoundedImageView) holder.findView(R.id.me_fragment_top_round_imageview);
        AppUtils2.displayImage2(getItem(position).getAvatar(), imageView);
        tvUserName.setText(getItem(position).getName());
        comments.setText(getItem(position).getArticle_count());
        looks.setText(getItem(position).getFollower_count());
        // Gender "1" shows the male icon; any other value, including an empty string, shows the
        // female icon.
        if (getItem(position).getGender().equals("1")) {
            gender_imageview.setImageResource(R.drawable.male);
        } else {
            gender_imageview.setImageResource(R.drawable.female);
        }
        // Only while the button still reads "+ 关注" is it passed to
        // AppUtils2.setRelativeSizeHtmlText; any other text is left as it is.
        if (follow.getText().equals("+ 关注")) {
            AppUtils2.setRelativeSizeHtmlText("+ 关注", 0, 1, follow, 1.2f);
        }

        // New listeners are created on every bind, so a recycled row never keeps an earlier
        // position.
        imageView.setOnClickListener(new OpenUserCenterClick(this, position));
        follow.setOnClickListener(new FollowClickListener3(this, follow, position));
        return convertView;
    }


}
