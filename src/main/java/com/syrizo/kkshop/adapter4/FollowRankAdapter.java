/*
 * Lists users in a ranking, with a follow button on each row. Rows 0 to 2 show one of three medal
 * images, and later rows show their 1-based rank as text. Every row also shows the avatar, name
 * and contribution count. The follow button's text and Boolean tag reflect the user's relation;
 * FollowClickListener2 flips them on tap and reports the position to followListener. setUsers and
 * addUsers change the owned list without notifying the view.
 */
package com.syrizo.kkshop.adapter4;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class FollowRankAdapter extends BaseAdapter {
    /**
     * Package-private because FollowClickListener2 uses it to start the login screen and show
     * toasts.
     */
    Context context;
    private LayoutInflater inflater;
    private List<UserLoginVo> users;
    /**
     * Package-private so FollowClickListener2 can call it; while it is null, follow taps leave the
     * button unchanged.
     */
    OnFollowListener followListener;

    public void setFollowListener(OnFollowListener followListener) {
        this.followListener = followListener;
    }

    public FollowRankAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.users = new ArrayList<>();
    }

    /**
     * 通过集合刷新数据
     *
     * @param newData
     */
    public void setUsers(List<UserLoginVo> newData) {
        // Copies the new users into the owned list; the caller must call notifyDataSetChanged
        // afterwards.
        users.clear();
        this.users.addAll(newData);
    }

    /**
     * 通过集合添加
     */
    public void addUsers(List<UserLoginVo> newData) {
        this.users.addAll(newData);
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public Object getItem(int position) {
        return this.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RankViewHolder holder;
        // Inflates and builds the holder only when there is no view to reuse; otherwise the holder
        // comes back through getTag.
        if (convertView == null) {
            holder = new RankViewHolder();
            convertView = inflater.inflate(R.layout.activity_association_rank_list_item, null);
            holder.rankImage = (ImageView) convertView.findViewById(R.id.socialtion_rank_number_imageview);
            holder.rankNumber = (TextView) convertView.findViewById(R.id.socialtion_rank_list_item_number);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.socialtion_rank_list_item_round_imageview);
            holder.nameText = (TextView) convertView.findViewById(R.id.socialtion_rank_list_item_name);
            holder.strategyText = (TextView) convertView.findViewById(R.id.socialtion_rank_list_item_strategy);
            holder.followText = (TextView) convertView.findViewById(R.id.iv_add);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }

        // The first three positions use fixed images and hide the number text; for example,
        // position 0 shows social_number1.
        if (0 == position) {
            holder.rankNumber.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setBackgroundResource(R.drawable.social_number1);
        } else if (1 == position) {
            holder.rankNumber.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setBackgroundResource(R.drawable.social_number2);
        } else if (2 == position) {
            holder.rankNumber.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setBackgroundResource(R.drawable.social_number3);
        } else {
            // From position 3 on, the number text shows position + 1, so position 3 reads 4.
            holder.rankNumber.setVisibility(View.VISIBLE);
            holder.rankImage.setVisibility(View.GONE);
            holder.rankNumber.setText(String.valueOf(position + 1));
        }

        final UserLoginVo user = users.get(position);
        AppUtils2.displayImage2(user.getAvatar(), holder.avatarImage);
        holder.nameText.setText(user.getDisplayName());
        Log.i("contribution", user.getContribution() + "");
        // getContribution must be a decimal integer string, or parseInt throws
        // NumberFormatException; for example, "12" fills the numstategy format with 12.
        holder.strategyText.setText(context.getString(R.string.numstategy, Integer.parseInt(user.getContribution())));
        String s = null;
        // A relation starting with "0" is shown as not followed (tag true, "+ follow" text); any
        // other value is shown as followed with tag false. getRelation must be non-null.
        if (user.getRelation().startsWith("0")) {
            s = "+ 关注";
            AppUtils2.setRelativeSizeHtmlText(s, 0, 1, holder.followText, 1.2f);
            holder.followText.setTag(true);

        } else {
            s = "已关注";
            holder.followText.setText(s);
            holder.followText.setTag(false);
        }

        // A new listener is built on each bind, capturing this user, position and holder, so that
        // it updates this row's button.
        holder.followText.setOnClickListener(new FollowClickListener2(this, user, position, holder));

        return convertView;
    }

    /**
     * followText is package-private so FollowClickListener2 can change its text and tag.
     */
    public class RankViewHolder {
        private ImageView rankImage;
        private TextView rankNumber;
        private ImageView avatarImage;
        private TextView nameText;
        private TextView strategyText;
        TextView followText;

        public TextView getFollowText() {
            return followText;
        }
    }


    /**
     * Called by FollowClickListener2 with the tapped row's position.
     */
    public interface OnFollowListener {
        void onFollow(int position);

        void onUnfollow(int position);

    }

}
